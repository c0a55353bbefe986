/*
 * Dismisses the dialog passed in at construction on any click; the stored activity reference is
 * not used by onClick.
 */
package com.cn.talvivex.weizhic.activity;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
	final FindUserNameActivity activity;
	private final Dialog dialog;

	DialogDismissListener(FindUserNameActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
