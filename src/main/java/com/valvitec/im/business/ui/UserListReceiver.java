/*
 * Reloads UserListActivity's conversation list whenever the history-message broadcast arrives;
 * HistoryPushCallback sends that broadcast after pushed messages are saved.
 */
package com.valvitec.im.business.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UserListReceiver extends BroadcastReceiver {
	final UserListActivity activity;
	UserListReceiver(final UserListActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context context,final Intent intent) {
		this.activity.loadUserList();
	}
}
