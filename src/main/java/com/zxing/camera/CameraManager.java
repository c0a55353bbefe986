/*
 * Process-wide camera holder: init creates the single instance, and get returns null until init
 * has run. Callers must use it in order: openDriver with the preview surface, startPreview, then
 * frame and focus requests, and finally stopPreview and closeDriver. Frame and focus requests do
 * nothing unless the camera is open and previewing, and stopPreview clears both callbacks'
 * handlers, so no requests or frames reach a handler after a stop.
 */
package com.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the camera, shows its preview on the scan screen's surface and hands single preview frames and
 * auto-focus results to the decoding handlers.
 */
public final class CameraManager {

	private static CameraManager cameraManager;

	private final PreviewFrameNotifier previewCallback = new PreviewFrameNotifier();
	private final AutoFocusNotifier autoFocusCallback = new AutoFocusNotifier();
	private Camera camera;
	private boolean previewing;

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/**
	 * A second call keeps the open camera and its first surface. A null from Camera.open(),
	 * meaning no usable camera, becomes an IOException.
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
			camera.setPreviewDisplay(holder);
		}
	}

	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			// Clearing the callbacks before stopping means a frame or focus result that is already
			// in flight is discarded.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			previewCallback.setHandler(null, 0);
			autoFocusCallback.setHandler(null, 0);
			previewing = false;
		}
	}

	/** The next preview frame goes to the handler as a message: arg1 width, arg2 height, obj the NV21 data. */
	public void requestPreviewFrame(Handler handler, int message) {
		if (camera != null && previewing) {
			previewCallback.setHandler(handler, message);
			// A one-shot callback delivers only the next frame, so each decode needs a new
			// request.
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}

	public void requestAutoFocus(Handler handler, int message) {
		if (camera != null && previewing) {
			autoFocusCallback.setHandler(handler, message);
			camera.autoFocus(autoFocusCallback);
		}
	}
}
