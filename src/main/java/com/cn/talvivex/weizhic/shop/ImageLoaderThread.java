/*
 * Works with ImageLoadCallback: the downloaded image is written into callback.bitmap here, then
 * the callback is queued on the activity's UI thread.
 */
package com.cn.talvivex.weizhic.shop;

import android.app.Activity;

import com.cn.talvivex.weizhic.IApplication;

/**
 * Downloads one image off the main thread and hands it to the callback on the main thread.
 */
final class ImageLoaderThread extends Thread {
	private final Activity activity;
	private final String url;
	private final ImageLoadCallback callback;

	ImageLoaderThread(Activity activity, String url, ImageLoadCallback callback) {
		this.activity = activity;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void run() {
		// loadImageSync blocks this worker thread; a null result is handled by the callback.
		callback.bitmap = IApplication.getImageLoader().loadImageSync(url);
		activity.runOnUiThread(callback);
	}
}
