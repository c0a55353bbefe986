/*
 * Posts a status-bar notification for a new order, then plays a sound. run chooses where a tap on
 * the notification leads: the login screen when no username is stored in the user preferences,
 * otherwise the booking page.
 */
package com.cn.talvivex.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.activity.BookingPageActivity;
import com.cn.talvivex.weizhic.activity.LoginActivity;
import com.cn.talvivex.weizhic.utils.SoundPlayer;

import java.util.Random;

final class OrderNotificationTask implements Runnable {
	final BaiduPushMSGReceiver receiver;
	private final Context context;
	private final String message;

	OrderNotificationTask(BaiduPushMSGReceiver receiver, Context context, String message) {
		this.receiver = receiver;
		this.context = context;
		this.message = message;
	}

	@Override
	public final void run() {
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		final String message = this.message;
		final Intent instanceIntent;
		// Reads the same "username" key that StartActivityService checks, so both choose the same
		// screen for the same login state.
		String username = IApplication.getInstance().getUserPrefs().getString("username",
				"");
		if (TextUtils.isEmpty(username)) {
			instanceIntent = new Intent(context, LoginActivity.class);
		} else {
			instanceIntent = new Intent(context, BookingPageActivity.class);
		}
		// Request code 0 with no flags lets the system return an existing matching PendingIntent
		// instead of creating a new one.
		PendingIntent pi = PendingIntent.getActivity(context, 0,
				instanceIntent, 0);

    		// The vibration pattern alternates off and on times in milliseconds: wait 1000,
    		// vibrate 2000, three times over.
    		Notification notification = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.logo_title)
                    .setContentTitle("您有一个新订单")
                    .setContentText(message)
                    .setContentIntent(pi).setWhen(System.currentTimeMillis())
                    .setVibrate(new long[] { 1000, 2000, 1000, 2000, 1000, 2000 })
                    .getNotification();
    		
    		// Assigning the flags replaces any the builder set, and auto-cancel removes the
    		// notification once it is tapped.
    		notification.flags = Notification.FLAG_AUTO_CANCEL;
    		// A random id keeps each order as its own notification; only an equal random id would
    		// replace an earlier one.
    		nm.notify(new Random().nextInt(), notification);
    		//播放声音
    		SoundPlayer.getInstance(context).play();
	}
   
}
