/*
 * Keeps one shared list of live activities in the order they were added. Callers add an activity
 * when it starts and remove it when it goes, always through the lazily created single instance.
 */
package com.cn.talvivex.weizhic.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理已打开的Activity
 */
public final class ActivityStack {

	// 当前ActivityStack的唯一实例
	private static ActivityStack instance;

	// 保存当前已启动未销毁的所有的Activity，具备栈的特性
	private List<Activity> activities = new ArrayList<Activity>();

	private ActivityStack() {
	}

	/**
	 * 获取ActivityStack单例对象
	 */
	public static ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}

		return instance;
	}

	/**
	 * 添加一个Activity
	 */
	public final void addActivity(Activity activity) {
		// Null is skipped, so the list never holds a null entry.
		if (activity != null) {
			activities.add(activity);
		}
	}

	/**
	 * 删除一个Activity
	 */
	public final void removeActivity(Activity activity) {
		if (activities.size() >= 0) {
			activities.remove(activity);
		}
	}
}
