/*
 * Recomputes the red-packet total on each change to the quantity text. It stores the parsed
 * quantity in payIndex and uses halfPrice for wallet pay, price otherwise.
 */
package com.cn.talvivex.weizhic.publish;

import android.text.Editable;
import android.text.TextWatcher;

import com.cn.talvivex.weizhic.utils.StringUtils;

import java.text.DecimalFormat;

final class BuyRedPacketTextWatcher implements TextWatcher {

	final BuyRedPacketActivity activity;

	BuyRedPacketTextWatcher(BuyRedPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// A negative price or halfPrice skips the whole update, so payIndex and the subtitle keep
		// their old values.
		if (activity.price < 0 || activity.halfPrice < 0) {
			return;
		}
		// Non-numeric text shows ￥0.00 but leaves payIndex at its previous value. Example: wallet
		// pay, halfPrice 125 and text "3" give ￥3.75.
		if (StringUtils.isNumber(s.toString())) {
			activity.payIndex = Integer.parseInt(s.toString());
			double money = 0;
			if (activity.payType == PayType.WzWalletPay) {
				money = (activity.halfPrice / 100.0) * activity.payIndex;
			} else {
				money = (activity.price / 100.0) * activity.payIndex;
			}
			DecimalFormat df = new DecimalFormat("#0.00");
			String moneyStr = df.format(money);
			activity.subtitleView.setText("￥" + moneyStr);
		} else {
			activity.subtitleView.setText("￥0.00");
		}
	}

}
