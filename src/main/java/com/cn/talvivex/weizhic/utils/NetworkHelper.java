/*
 * Lazily creates one shared helper that keeps the Context from the first getInstance call, since
 * later contexts are ignored, and asks the system connectivity service whether an active network
 * is connected.
 */
package com.cn.talvivex.weizhic.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类
 */
public final class NetworkHelper {
	public static NetworkHelper instance = null;
	private Context context;

	private NetworkHelper(Context context) {
		this.context = context;
	}

	public static synchronized NetworkHelper getInstance(Context context) {
		if (instance == null)
			instance = new NetworkHelper(context);
		return instance;
	}

	/**
	 * 判断网络是否联通
	 */
	public final synchronized boolean isNetworkConnected() {
		final ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// When there is no active network this is null, which counts as not connected.
		final NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			return true;
		}
		return false;
	}

}
