/*
 * Receives the conversation list from ChatDb and copies it into UserListActivity.users in place.
 * It clears the list first so rows are not duplicated, then refreshes the adapter.
 */
package com.valvitec.im.business.ui;

import com.valvitec.im.lib.chat.UserListCallback;

import java.util.List;
import java.util.Map;

final class UserListLoadListener implements UserListCallback {

	final UserListActivity activity;
	UserListLoadListener(final UserListActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onUserListLoaded(List<Map<String, Object>> result) {
		this.activity.users.clear();
		this.activity.users.addAll(result);
		this.activity.adapter.notifyDataSetChanged();
	}
}
