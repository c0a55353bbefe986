/*
 * Dismisses the fragment's shopDialog on any click and leaves the selected indexes and names as
 * they were.
 */
package com.cn.talvivex.weizhic.activity;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final FirstLoginFenleiFrag activity;

	CancelClickListener(FirstLoginFenleiFrag activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.shopDialog.dismiss();
	}
}
