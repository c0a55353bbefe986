/*
 * Listener for a request's start and cancel by URL, its finish with a success flag, message and
 * content, and a socket timeout.
 */
package com.cn.talvivex.network;

public abstract interface HttpCallback {
	public abstract void onFinish(boolean success, String message,
			String content);

	public abstract void onStartRequest(String url);

	public abstract void onCancel(String url);

	public abstract void onScokedTimeOut(boolean isTimeOut);

}
