/*
 * Static registry of open wallet activities so they can all be finished together; the singleton
 * instance holds no state of its own.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包页面缓存：记录打开的钱包页面，以便一起关闭
 */
public final class PayCacheHelper {

	private static PayCacheHelper instance = null;

	/**
	 * Not synchronized, so every call should come from the main thread.
	 */
	private static List<Activity> activities = new ArrayList<Activity>();

	private PayCacheHelper() {
	}

	public synchronized static PayCacheHelper getInstance() {
		if (instance == null) {
			instance = new PayCacheHelper();
		}
		return instance;
	}

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * 关闭所有钱包页面
	 */
	public static void clearActivities() {
		// Iterates over a copy so the live list can change, for example through removeActivity,
		// without a ConcurrentModificationException.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}

	/**
	 * Forgets the registered activities without finishing them.
	 */
	public static void clear() {
		activities.clear();
	}

	public static void reset() {
		instance = null;
	}
}
