/*
 * Forwards one preview frame, with its preview size, to the handler set last, then forgets that
 * handler until setHandler is called again.
 */
package com.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Passes one preview frame with its size to a handler.
 */
final class PreviewFrameNotifier implements Camera.PreviewCallback {

	private Handler handler;
	private int messageId;

	final void setHandler(Handler handler, int messageId) {
		this.handler = handler;
		this.messageId = messageId;
	}

	@Override
	public final void onPreviewFrame(byte[] data, Camera camera) {
		if (handler != null) {
			Camera.Size size = camera.getParameters().getPreviewSize();
			handler.obtainMessage(messageId, size.width, size.height, data).sendToTarget();
			// Clearing the handler means one request yields at most one message, even if the
			// camera calls back again.
			handler = null;
		}
	}
}
