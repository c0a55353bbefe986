/*
 * Gates Android logging behind a static debug flag. The flag starts false and nothing here sets
 * it, so every call logs nothing while it stays false. Calls without a tag use the fixed tag
 * wz_business.
 */
package com.cn.talvivex.weizhic.utils;

import android.util.Log;

/**
 * 日志
 * 
 */
public final class Logger {

	/**
	 * 是否显示调试信息
	 */
	private static boolean debug = false;

	public static boolean isDebug() {
		return debug;
	}

	public static void logInfo(String logMsg) {
		if (debug) {
			Log.i("wz_business", logMsg);
		}
	}

	public static void logError(String logMsg) {
		if (debug) {
			Log.e("wz_business", logMsg);
		}
	}

	public static void logConsole(String tag, String logMsg) {
		if (debug) {
			Log.i(tag, logMsg);
		}
	}

	public static void logError(String tag, String logMsg) {
		if (debug) {
			Log.e(tag, logMsg);
		}
	}
}
