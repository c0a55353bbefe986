/*
 * Holds the bitmap that ImageLoaderThread writes before posting it, then applies it to
 * ImageZoomDialog.
 */
package com.cn.talvivex.weizhic.shop;

import android.graphics.Bitmap;

/**
 * Runs on the main thread once ImageLoaderThread has the bitmap: shows it fitted to the screen and
 * switches from the progress view to the image.
 */
final class ImageLoadCallback implements Runnable {
	final ImageZoomDialog dialog;
	Bitmap bitmap;

	ImageLoadCallback(ImageZoomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// A failed load leaves the progress view showing.
		if (bitmap == null) {
			return;
		}
		dialog.sourceBitmap = bitmap;
		dialog.imageView.setImageBitmap(bitmap);
		dialog.fitToScreen();
		dialog.updateMatrix();
		// The matrix is applied only after fitting and updating, so the first frame shows the
		// fitted image.
		dialog.imageView.setImageMatrix(dialog.drawMatrix);
		dialog.viewSwitcher.showNext();
	}
}
