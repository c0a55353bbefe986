/*
 * Closes the given dialog on click without changing the coupon form; the activity reference is
 * kept but not read here.
 */
package com.cn.talvivex.weizhic.publish;

import android.app.Dialog;
import android.view.View;

final class CouponDialogDismissListener implements View.OnClickListener {
	final UploadNormalCouponActivity activity;
	private final Dialog dialog;

	CouponDialogDismissListener(UploadNormalCouponActivity act,
			Dialog dlg) {
		activity = act;
		dialog = dlg;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
