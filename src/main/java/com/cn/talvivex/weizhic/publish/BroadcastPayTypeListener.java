package com.cn.talvivex.weizhic.publish;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.cn.talvivex.weizhic.R;

final class BroadcastPayTypeListener implements OnCheckedChangeListener {

	final BroadcastBuyDaysActivity activity;

	BroadcastPayTypeListener(BroadcastBuyDaysActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Maps each radio id to a PayType. An id not listed here leaves payType as it was.
		switch (checkedId) {
		case R.id.pay_system_Alipay_radio:
			activity.payType = PayType.AliPay;
			break;
		case R.id.pay_system_UnionPay_radio:
			activity.payType = PayType.UnionPay;
			break;
		case R.id.pay_system_wz_radio:
			activity.payType = PayType.WzWalletPay;
			break;
		}
	}
}
