/*
 * All four methods show the same short toast and differ only in name, so callers get identical
 * behaviour whichever one they use.
 */
package com.cn.talvivex.weizhic.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息
 */
public final class ToastUtils {

	public static void show(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, String msg) {
		show(context, msg);
	}

	public static void showWarning(Context context, String msg) {
		show(context, msg);
	}

	public static void showHint(Context context, String msg) {
		show(context, msg);
	}
}
