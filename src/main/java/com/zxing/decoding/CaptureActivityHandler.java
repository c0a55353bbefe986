/*
 * Main-thread half of the scan loop. The constructor starts the decode thread, the preview, the
 * first frame request and auto-focus; CameraManager.init and openDriver must already have run.
 * Each DECODE_FAILED asks for one more frame, so only one frame is ever being decoded.
 * DECODE_SUCCEEDED ends the loop and passes the Result to the activity.
 */
package com.zxing.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zxing.camera.CameraManager;
import com.zxing.camera.ZxingActivity;

import java.util.Vector;

/**
 * Runs the scan on the main thread: starts the preview, asks for frames until the decode thread reads a code,
 * keeps the camera focusing, and hands the result to the scan screen.
 */
public final class CaptureActivityHandler extends Handler {

	static final int AUTO_FOCUS = 1;
	static final int DECODE = 2;
	static final int DECODE_SUCCEEDED = 3;
	static final int DECODE_FAILED = 4;

	private final ZxingActivity activity;
	private final HandlerThread decodeThread = new HandlerThread("decode");
	private final DecodeHandler decodeHandler;
	/**
	 * Once it is false, after a success or a quit, late focus and failure messages no longer
	 * request more.
	 */
	private boolean previewing;

	public CaptureActivityHandler(ZxingActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		this.activity = activity;
		decodeThread.start();
		decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, decodeFormats, characterSet);
		CameraManager.get().startPreview();
		previewing = true;
		CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
		CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
		activity.drawViewfinder();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case AUTO_FOCUS:
			// Focusing goes on while the preview runs.
			if (previewing) {
				CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
			}
			break;
		case DECODE_SUCCEEDED:
			previewing = false;
			activity.handleDecode((Result) message.obj);
			break;
		case DECODE_FAILED:
			if (previewing) {
				CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
			}
			break;
		}
	}

	/**
	 * The preview is stopped first so no new frames arrive, then the decode looper quits. Waiting
	 * is capped at 500 ms. Removing queued replies afterwards keeps a late result from reaching an
	 * activity that is closing.
	 */
	public void quitSynchronously() {
		previewing = false;
		CameraManager.get().stopPreview();
		decodeThread.quit();
		try {
			decodeThread.join(500L);
		} catch (InterruptedException e) {
		}
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
		removeMessages(AUTO_FOCUS);
	}
}
