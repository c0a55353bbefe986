/*
 * Closes the given PopupDialog on click. The ProductsManageActivity reference is stored, but
 * onClick only dismisses the dialog and never touches the activity.
 */
package com.cn.talvivex.weizhic.manager;

import android.view.View;
import android.view.View.OnClickListener;

import com.cn.talvivex.weizhic.view.PopupDialog;

final class ProductsDialogDismissListener implements OnClickListener {
	final ProductsManageActivity activity;
	private final PopupDialog dialog;

	ProductsDialogDismissListener(ProductsManageActivity activity, PopupDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
