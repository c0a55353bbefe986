/*
 * Posts private-message notifications, skipping them when the message's conversation is already on
 * screen. The notification id comes from the title, so later messages with the same title replace
 * the earlier notification.
 */
package com.valvitec.im.lib.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * 私信通知栏
 */
public final class NotificationHelper {
	private static final String CHANNEL_ID = "im";

	/**
	 * talkActive: 消息所属的会话正在前台显示, 此时不弹通知
	 */
	public static void show(Context context, String title, String body, Intent target, boolean talkActive) {
		if (talkActive) {
			return;
		}
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// Android 8 (API 26) and later need a channel. Creating an existing channel again on every
		// call leaves the user's settings for it unchanged.
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "私信", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		// String.valueOf lets a null title work as "null". Title collisions share one id, and
		// FLAG_UPDATE_CURRENT then puts the newest target intent on the shared PendingIntent.
		int id = String.valueOf(title).hashCode();
		PendingIntent pending = PendingIntent.getActivity(context, id, target,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// The app's own launcher icon serves as the small icon. Auto-cancel removes the
		// notification once it is tapped.
		builder.setSmallIcon(context.getApplicationInfo().icon).setContentTitle(title).setContentText(body)
				.setContentIntent(pending).setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL);
		manager.notify(id, builder.build());
	}

	public static void cancelAll(Context context) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
	}
}
