/*
 * Turns the three IM broadcasts into typed callbacks for a subclass. onReceive matches the
 * intent's action, reads that action's extras and calls the matching abstract method. Any other
 * action is ignored without a callback.
 */
package com.valvitec.im.lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;

/**
 * 接收 WZPushService 发出的广播, 分发给子类
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
	/**
	 * These action strings must match the ones the sender puts on its intents; WZPushService
	 * builds its broadcasts from these same constants.
	 */
	public static final String ACTION_NEW_MESSAGE = "com.valvitec.im.action.NEW_MESSAGE";
	public static final String ACTION_MESSAGE_ALERT = "com.valvitec.im.action.MESSAGE_ALERT";
	public static final String ACTION_MESSAGES_RECEIVED = "com.valvitec.im.action.MESSAGES_RECEIVED";

	/**
	 * The cast is unchecked because getSerializableExtra returns a plain Serializable; if the
	 * "messages" extra is missing, subclasses get a null list.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (ACTION_NEW_MESSAGE.equals(action)) {
			// Missing int extras fall back to count 0 and appType/devType -1, and missing string
			// extras arrive as null, so subclasses must accept those values.
			onNewMessage(context, intent.getIntExtra("count", 0), intent.getIntExtra("appType", -1),
					intent.getStringExtra("shopId"), intent.getStringExtra("friendId"), intent.getStringExtra("body"),
					intent.getIntExtra("devType", -1), intent.getStringExtra("fromName"));
		} else if (ACTION_MESSAGE_ALERT.equals(action)) {
			onMessageAlert(context, intent.getStringExtra("title"), intent.getStringExtra("body"));
		} else if (ACTION_MESSAGES_RECEIVED.equals(action)) {
			onMessagesReceived(context, (List<HashMap<String, Object>>) intent.getSerializableExtra("messages"),
					intent.getIntExtra("devType", -1), intent.getStringExtra("shopId"));
		}
	}

	public abstract void onNewMessage(Context context, int count, int appType, String shopId, String friendId,
			String body, int devType, String fromName);

	public abstract void onMessageAlert(Context context, String title, String body);

	public abstract void onMessagesReceived(Context context, List<HashMap<String, Object>> messages, int devType,
			String shopId);
}
