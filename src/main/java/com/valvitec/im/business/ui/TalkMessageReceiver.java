/*
 * Handles the history-message broadcast for TalkActivity. It closes the send progress dialog if it
 * is showing, then reloads the newest 15 messages, scrolled to the bottom.
 */
package com.valvitec.im.business.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TalkMessageReceiver extends BroadcastReceiver{
	
	final TalkActivity activity;
	TalkMessageReceiver(final TalkActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context context,final Intent intent) {
		if ((this.activity.progressDialog != null)&&(this.activity.progressDialog.isShowing())) {
			this.activity.progressDialog.dismiss();
		}
		activity.loadLatestMessages();
	}
}
