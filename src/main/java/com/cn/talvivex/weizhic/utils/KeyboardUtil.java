/*
 * Hides the keyboard for an activity's focused view, or shows it for a given view after 200 ms
 * through one shared handler.
 */
package com.cn.talvivex.weizhic.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 输入法键盘
 * 
 */
public final class KeyboardUtil {

	public static Context context;

	public static Handler handler = new KeyboardShowHandler();

	/**
	 * 隐藏输入键盘
	 * 
	 * @param act
	 */
	public static void hideKeyboard(Activity act) {
		try {
			InputMethodManager manager = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Throws when nothing has focus, since getCurrentFocus then returns null. The catch
			// logs it and carries on.
			manager.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			Log.d("", "关闭输入法异常");
		}
	}

	/**
	 * 延迟200毫秒显示输入键盘
	 * 
	 * @param c
	 * @param view
	 */
	public static void showKeyboardDelayed(Context c, View view) {
		// The context is stored statically for the handler. A later call replaces it before any
		// earlier pending message runs.
		context = c;
		KeyboardUtil.handler.sendMessageDelayed(handler.obtainMessage(0, view), 200);
	}
}
