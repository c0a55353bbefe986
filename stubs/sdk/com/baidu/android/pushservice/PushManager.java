package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Baidu push SDK (no registry serves it; the push cloud can't be had): startWork binds this
 * device at once, answering the app with the bind broadcast (a user id and channel id kept for the device);
 * messages reach the app as the ACTION_MESSAGE broadcast, which a run or a test sends.
 */
public final class PushManager {

    public static void startWork(Context context, int loginType, String apiKey) {
        SharedPreferences prefs = context.getSharedPreferences("pushservice_standin", Context.MODE_PRIVATE);
        String userId = prefs.getString("user_id", null);
        // Both ids are made here, a random UUID and a number from its hash; the Baidu SDK gets
        // them from its push cloud.
        if (userId == null) {
            userId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("user_id", userId).putString("channel_id", Long.toString(Math.abs(userId.hashCode()))).commit();
        }
        Intent intent = new Intent(PushConstants.ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushConstants.EXTRA_METHOD, PushConstants.METHOD_BIND);
        intent.putExtra(PushConstants.EXTRA_ERROR_CODE, apiKey == null || apiKey.length() == 0 ? 30607 : 0);
        intent.putExtra(PushConstants.EXTRA_USER_ID, userId);
        intent.putExtra(PushConstants.EXTRA_CHANNEL_ID, prefs.getString("channel_id", ""));
        context.sendBroadcast(intent);
    }
}
