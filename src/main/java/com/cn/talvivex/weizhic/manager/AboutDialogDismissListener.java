/*
 * Closes the given PopupDialog on click. The activity reference is stored, but onClick only
 * dismisses the dialog and never touches the activity.
 */
package com.cn.talvivex.weizhic.manager;

import android.view.View;
import android.view.View.OnClickListener;

import com.cn.talvivex.weizhic.view.PopupDialog;

final class AboutDialogDismissListener implements OnClickListener {
	final AboutWZActivity activity;
	private final PopupDialog dialog;
	
	AboutDialogDismissListener(AboutWZActivity activity, PopupDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
