/*
 * Keeps the red-packet purchase screen's pay type, unit price and total in step with the chosen
 * payment radio button. Alipay and UnionPay show the full price, while the wallet option shows
 * halfPrice. Each value is divided by 100 and printed with two decimals, and the total is that
 * unit price times payIndex. Example: price 250 and payIndex 4 give "2.50元/个" and "￥10.00".
 */
package com.cn.talvivex.weizhic.publish;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.cn.talvivex.weizhic.R;

final class BuyRedPacketPayTypeListener implements OnCheckedChangeListener {

	final BuyRedPacketActivity activity;

	BuyRedPacketPayTypeListener(BuyRedPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.pay_system_Alipay_radio:
			activity.payType = PayType.AliPay;
			activity.priceView.setText(String.format("%.2f", activity.price / 100.0) + "元/个");
			activity.subtitleView.setText("￥" + String.format("%.2f", (activity.price / 100.0) * activity.payIndex));
			break;
		case R.id.pay_system_UnionPay_radio:
			activity.payType = PayType.UnionPay;
			activity.priceView.setText(String.format("%.2f", activity.price / 100.0) + "元/个");
			activity.subtitleView.setText("￥" + String.format("%.2f", (activity.price / 100.0) * activity.payIndex));
			break;
		case R.id.pay_system_wz_radio:
			activity.payType = PayType.WzWalletPay;
			activity.priceView.setText(String.format("%.2f", activity.halfPrice / 100.0) + "元/个");
			activity.subtitleView.setText("￥" + String.format("%.2f", (activity.halfPrice / 100.0) * activity.payIndex));
			break;
		}
	}
}
