/*
 * Reads screen and window sizes from an activity's default display, and converts dp to pixels
 * using the application's density. The width and height getters return 0 for a null activity.
 * getVisibleHeight subtracts the status bar height, which is found by reflection on the platform's
 * internal dimension resources.
 */
package com.cn.talvivex.weizhic.utils;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.cn.talvivex.weizhic.IApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 屏幕尺寸处理
 * 
 */
public final class DisplayUtil {

	/**
	 * 获取屏幕宽度
	 */
	public static int getScreenWidth(Activity context) {
		if (context == null) {
			return 0;
		}
		DisplayMetrics metrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	/**
	 * 获取屏幕高度
	 */
	public static int getScreenHeight(Activity context) {
		if (context == null) {
			return 0;
		}
		DisplayMetrics metrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}

	/**
	 * 像素转换
	 */
	public static int dp2px(float dpValue) {
		final float scale = IApplication.getInstance().getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 11 dp at density 1.5 is 16.5,
		// plus 0.5 gives 17.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 是否全屏
	 */
	public static boolean isFullScreen(Activity activity) {
		return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
	}

	/**
	 * 判断系统是否提供SmartBar
	 * 
	 * @return
	 */
	public static Boolean hasSmartBar() {
		try {
			// Only checks that Build has a hasSmartBar method, without calling it. getMethod
			// either returns a method or throws, so the result is true exactly when the method
			// exists.
			Method method = Build.class.getMethod("hasSmartBar");
			return method != null;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	/**
	 * 获取屏幕可见区域的高度
	 * 
	 * @param activity
	 * @return
	 */
	public static int getVisibleHeight(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		int result = display.getHeight() - getStatusBarHeight(activity);
		return result;
	}

	/**
	 * 获取状态栏高度
	 * 
	 * @param activity
	 * @return
	 */
	public static int getStatusBarHeight(Activity activity) {
		Class<?> c = null;
		Object obj = null;
		Field field = null;
		int x = 0, statusBarHeight = 0;
		try {
			// Any reflection failure is printed and gives 0, so getVisibleHeight then returns the
			// full display height.
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = activity.getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return statusBarHeight;
	}
}
