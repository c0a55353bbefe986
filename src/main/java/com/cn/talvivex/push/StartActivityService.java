/*
 * Each time the service is started, it opens the login screen when no username is stored in the
 * user preferences, otherwise the booking page, and then stops itself. onBind returns null, so it
 * can only be used through startService.
 */
package com.cn.talvivex.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.activity.BookingPageActivity;
import com.cn.talvivex.weizhic.activity.LoginActivity;
import com.cn.talvivex.weizhic.utils.Logger;

public class StartActivityService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final Intent instanceIntent;
		String username = IApplication.getInstance().getUserPrefs()
				.getString("username", "");
		if (TextUtils.isEmpty(username)) {
			instanceIntent = new Intent(StartActivityService.this,
					LoginActivity.class);
			Logger.logInfo("----------StartActivityService----start---->LoginActivity");
		} else {
			instanceIntent = new Intent(StartActivityService.this,
					BookingPageActivity.class);
			Logger.logInfo("----------StartActivityService----start---->BookingPageActivity");
		}

		// NEW_TASK is required because a Service context has no activity task to launch into.
		instanceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(instanceIntent);
		// Stopping right after the launch keeps the service from staying alive.
		stopSelf();
		return super.onStartCommand(intent, flags, startId);
	}

}
