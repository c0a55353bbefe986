/*
 * Receives a loaded list of users, each a map from field name to value.
 */
package com.valvitec.im.lib.chat;

import java.util.List;
import java.util.Map;

public interface UserListCallback {
	void onUserListLoaded(List<Map<String, Object>> result);
}
