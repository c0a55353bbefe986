/*
 * Forwards a single camera auto-focus result, as a Boolean, to the Handler set by setHandler, and
 * delivers it 1.5 seconds later.
 */
package com.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class AutoFocusNotifier implements Camera.AutoFocusCallback {

	private static final String logTag = AutoFocusNotifier.class
			.getSimpleName();
	private Handler handler;
	private int messageId;

	final void setHandler(Handler handler, int messageId) {
		this.handler = handler;
		this.messageId = messageId;
	}

	@Override
	public final void onAutoFocus(boolean success, Camera camera) {
		// Delay sending a message indicating the auto-focus status
		if (handler != null) {
			Message message = handler.obtainMessage(this.messageId, Boolean.valueOf(success));
			handler.sendMessageDelayed(message, 1500L);
			// Clearing the handler means each setHandler call covers one callback; a later
			// callback without a new setHandler is only logged.
			this.handler = null;
		} else {
			Log.d(logTag, "Got auto-focus callback, but no handler for it");
		}
	}
}
