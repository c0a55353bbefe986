/*
 * Negative-button handler for the delete-conversation dialog. Its onClick does nothing, so the
 * list is left unchanged.
 */
package com.valvitec.im.business.ui;

import android.view.View;

final class CancelClickListener implements View.OnClickListener{
	final UserListActivity activity;
	CancelClickListener(final UserListActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {}
}
