/*
 * Small helpers: a lowercase hex MD5 of a UTF-8 string, and a check of which activity is at the
 * top of the current task.
 */
package com.valvitec.im.lib.util;

import android.app.ActivityManager;
import android.content.Context;

import java.security.MessageDigest;
import java.util.List;

public final class AppUtils {

	/** 32位小写十六进制 md5 */
	public static String md5(String value) {
		try {
			// A null value throws inside the try, so it surfaces as an IllegalStateException.
			byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xFF turns a negative byte such as -1 into 255, which prints as
				// "ff". The 16 digest bytes give 32 characters.
				hex.append(String.format("%02x", b & 0xFF));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** 当前任务栈顶的界面是否是 className */
	public static boolean isTopActivity(Context context, String className) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks only for the top task. A null or empty list, or a missing top activity, gives
		// false.
		List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
		return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
				&& className.equals(tasks.get(0).topActivity.getClassName());
	}
}
