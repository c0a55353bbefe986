/*
 * Click handler that only dismisses the dialog it was built with, leaving ManagerMyShopActivity's
 * state unchanged.
 */
package com.cn.talvivex.weizhic.manager;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Closes the "no products yet" notice of ManagerMyShopActivity.
 */
final class NoProductsDialogListener implements OnClickListener {
	final ManagerMyShopActivity activity;
	private final Dialog dialog;

	NoProductsDialogListener(ManagerMyShopActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
