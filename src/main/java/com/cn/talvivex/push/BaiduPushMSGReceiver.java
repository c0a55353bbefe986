/*
 * Handles three push broadcast actions in one receiver and ignores every other action.
 */
package com.cn.talvivex.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushConstants;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;

/**
 * Receives the push service's broadcasts: the bind answer (the device's push user id, kept as "useridbaidu" and
 * registered with the server for the logged-in shop), a pushed new-order message (notification and sound) and a
 * tap on a push notification (opens the order list, or the login screen when no user is stored).
 */
public class BaiduPushMSGReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (PushConstants.ACTION_RECEIVE.equals(action)) {
			// Acts only on a bind answer whose error code is 0, which is also the value read when
			// the extra is absent; a failed bind stores nothing.
			if (PushConstants.METHOD_BIND.equals(intent.getStringExtra(PushConstants.EXTRA_METHOD))
					&& intent.getIntExtra(PushConstants.EXTRA_ERROR_CODE, 0) == 0) {
				String userId = intent.getStringExtra(PushConstants.EXTRA_USER_ID);
				IApplication.getInstance().putDeviceString("useridbaidu", userId);
				String shopid = IApplication.getInstance().getUserString("shopid");
				// With no logged-in shop, the id is only stored on the device and no token is sent
				// to the server.
				if (!TextUtils.isEmpty(shopid)) {
					ShopApi.addShopToken(shopid, userId, "addshoptoken");
				}
			}
		} else if (PushConstants.ACTION_MESSAGE.equals(action)) {
			String message = intent.getStringExtra(PushConstants.EXTRA_PUSH_MESSAGE_STRING);
			// run() is called directly, so the notification work happens inside onReceive on the
			// receiver's own thread, not on a new one.
			new OrderNotificationTask(this, context, message).run();
		} else if (PushConstants.ACTION_RECEIVER_NOTIFICATION_CLICK.equals(action)) {
			context.startService(new Intent(context, StartActivityService.class));
		}
	}
}
