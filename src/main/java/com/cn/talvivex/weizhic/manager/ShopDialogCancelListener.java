/*
 * Dismisses the given Dialog on click. The MyShopInfoActivity reference is stored, but onClick
 * never uses it.
 */
package com.cn.talvivex.weizhic.manager;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class ShopDialogCancelListener implements OnClickListener {
	final MyShopInfoActivity activity;
	private final Dialog dialog;
	
	ShopDialogCancelListener(MyShopInfoActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
