/*
 * Dismisses the given dialog when clicked; this listener leaves the red envelope form itself
 * untouched.
 */
package com.cn.talvivex.weizhic.publish;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final UploadGamesRedEnvelope envelope;

	DialogDismissClickListener(UploadGamesRedEnvelope env, Dialog dlg) {
		envelope = env;
		dialog = dlg;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
