/*
 * Confirms the shop hours picked on two wheels. It shows the time in shopTimeText, submits it as
 * shoptime through updateShopInfo, and then dismisses the dialog.
 */
package com.cn.talvivex.weizhic.manager;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.cn.talvivex.weizhic.view.WheelView;

import java.util.HashMap;
import java.util.Map;

final class ShopTimeConfirmListener implements OnClickListener {
	final MyShopInfoActivity activity;
	private final WheelView hourWheel;
	private final WheelView minuteWheel;
	private final Dialog dialog;
	
	ShopTimeConfirmListener(MyShopInfoActivity activity, WheelView hourWheel, WheelView minuteWheel, Dialog dialog) {
		this.activity = activity;
		this.hourWheel = hourWheel;
		this.minuteWheel = minuteWheel;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Joins the current items of the two wheels with a dash, so items "08" and "30" give
		// "08-30". The items are used as they are, with no padding or checks.
		String time = new StringBuilder().append(
				hourWheel.getAdapter().getItem(
						hourWheel.getCurrentItem())).append("-")
				.append(minuteWheel.getAdapter()
						.getItem(minuteWheel.getCurrentItem())).toString();
		activity.shopTimeText.setText(time);
		Map<String, String> params = new HashMap<String, String>();
		params.put("shoptime", time);
		activity.updateShopInfo(params);
		dialog.dismiss();
	}
}
