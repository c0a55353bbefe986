/*
 * Formats a message time more briefly the closer it is to now.
 */
package com.valvitec.im.lib.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 消息时间: 今天 "HH:mm", 今年 "MM-dd HH:mm", 其他 "yyyy-MM-dd HH:mm"
 */
public final class TimeFormatter {

	public static String formatTime(Date date, Context context) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		String pattern = "yyyy-MM-dd HH:mm";
		// The day of the year is compared only within the same year, so a message from the last
		// day of the previous year still gets the full pattern.
		if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
			pattern = now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR) ? "HH:mm" : "MM-dd HH:mm";
		}
		// A fresh formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}
}
