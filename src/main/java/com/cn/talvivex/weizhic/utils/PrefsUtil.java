/*
 * Reads and writes ints in the private "talvivex" preferences, opened once when the class first
 * loads, so IApplication must already exist by then.
 */
package com.cn.talvivex.weizhic.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cn.talvivex.weizhic.IApplication;

/**
 * 选项参数工具
 */
public final class PrefsUtil {

	private static SharedPreferences prefs = IApplication.getInstance()
			.getSharedPreferences("talvivex", Context.MODE_PRIVATE);

	public static int getInt(String name) {
		// A missing key reads as 0.
		return prefs.getInt(name, 0);
	}

	public static void putInt(String name, int value) {
		prefs.edit().putInt(name, value).commit();
	}

}
