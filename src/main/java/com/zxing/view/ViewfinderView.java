/*
 * Redraws on demand through drawViewfinder, which only invalidates the view.
 */
package com.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Lies over the camera preview: darkens it around a centred square that the user aims at the code, and draws
 * the square's frame with a scan line across it.
 */
public final class ViewfinderView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void drawViewfinder() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// For a 1080x1920 view: side = 1080*3/5 = 648, left = (1080-648)/2 = 216, top =
		// (1920-648)/2 = 636.
		int side = Math.min(width, height) * 3 / 5;
		int left = (width - side) / 2;
		int top = (height - side) / 2;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0x60000000);
		// Four bands (top, left, right, bottom) cover everything outside the square without
		// overlapping, so the shade is even.
		canvas.drawRect(0, 0, width, top, paint);
		canvas.drawRect(0, top, left, top + side, paint);
		canvas.drawRect(left + side, top, width, top + side, paint);
		canvas.drawRect(0, top + side, width, height, paint);
		paint.setColor(0xff00c853);
		// A 2 px line across the square's middle; in the example it runs from y 959 to 961.
		canvas.drawRect(left, top + side / 2 - 1, left + side, top + side / 2 + 1, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		// The 4 px stroke is centred on the square's edge, half inside and half outside.
		canvas.drawRect(left, top, left + side, top + side, paint);
	}
}
