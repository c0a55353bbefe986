/*
 * Receives a loaded list of messages, each a map from field name to value.
 */
package com.valvitec.im.lib.chat;

import java.util.HashMap;
import java.util.List;

public interface MessageListCallback {
	void onMessagesLoaded(List<HashMap<String, Object>> result);
}
