/*
 * Dismisses the dialog on click and does nothing else; the envelope reference is stored but never
 * read.
 */
package com.cn.talvivex.weizhic.publish;

import android.app.Dialog;
import android.view.View;

final class DialogCancelClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final UploadGamesRedEnvelope envelope;

	DialogCancelClickListener(UploadGamesRedEnvelope env, Dialog dlg) {
		envelope = env;
		dialog = dlg;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
