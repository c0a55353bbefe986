/*
 * Shows one image full screen. onCreate binds the views and starts an ImageLoaderThread for the
 * img_url extra, with an ImageLoadCallback that is given this activity. Touches on the image drive
 * drawMatrix: one finger drags from the matrix saved at ACTION_DOWN, and a second finger switches
 * to a pinch zoom around the midpoint of the two fingers. Every event ends in updateMatrix, which
 * clamps the scale while zooming and then centres the image or pins its edges to the screen.
 * fitToScreen, translateToBounds and the zoom steps all read sourceBitmap, so it must be set
 * before they run.
 */
package com.cn.talvivex.weizhic.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;

public class ImageZoomDialog extends BaseActivity implements OnClickListener,
		OnTouchListener {

	private RelativeLayout closeLayout;
	private Button zoomInButton, zoomOutButton;
	private boolean touchStarted;

	DisplayMetrics displayMetrics;
	/**
	 * Lowest scale allowed while pinching. It is 1 unless the bitmap is at least as wide as the
	 * screen; a 2160px bitmap on a 1080px screen gives 0.5.
	 */
	float minScale;
	Bitmap sourceBitmap;
	ViewSwitcher viewSwitcher;
	ImageView imageView;
	Matrix drawMatrix = new Matrix(); // 画图片的矩阵
	Matrix savedMatrix = new Matrix(); // 移动开始后保存的矩阵
	PointF startPoint = new PointF(); // 初始点
	PointF midPoint = new PointF(); // 两次触碰的中点
	float oldDist = 1f; // 两次触碰点的距离
	private static final int NONE = 0; // 无动作
	private static final int DRAG = 1; // 移动图片
	private static final int ZOOM = 2; // 双指缩放
	int touchMode = NONE; // touch 模式 (NONE, DRAG or ZOOM)
	private ImageView backImage;
	private Bitmap scaledBitmap;
	/**
	 * Accumulated scale for the zoom steps: each zoom in multiplies it by 1.25 and each zoom out
	 * by 0.8, so one of each brings it back to about 1.
	 */
	private float scaleX = 1f;
	private float scaleY = 1f;
	private int scrollOffset = 0;

	private float spacing(MotionEvent event) { // 计算两个触点之间的距离
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	private void setMidPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	@Override
	public void onBackKeyPressed() {
		removeActivity(this);
	}

	// fit image to screen
	final void fitToScreen() {
		minScale = 1f;
		if (sourceBitmap.getWidth() >= displayMetrics.widthPixels) {

			minScale = (displayMetrics.widthPixels) / (float)
			sourceBitmap.getWidth();
		}
		// Only shrinking is applied, so a bitmap narrower than the screen keeps its natural size.
		if (minScale < 1.0) {
			drawMatrix.postScale(minScale, minScale);

		}
	}

	// clamp the zoom and keep the image in bounds
	final void updateMatrix() {
		// The nine values are read once, and both checks below use this snapshot.
		float[] values = new float[9];
		drawMatrix.getValues(values);

		// Clamping applies only while pinching; a drag goes straight to the bounds check.
		if (touchMode == ZOOM) {
			// If we are currently smaller than minScale, set to minScale
			if (values[Matrix.MSCALE_X] < minScale) {
				// setScale also drops the current translation, and centerImage below moves the
				// image back into bounds.
				drawMatrix.setScale(minScale, minScale);
			}

			// If we are currently larger than 4x, restore the saved matrix
			if (values[Matrix.MSCALE_X] > 4) {
				// Above 4x the matrix reverts to the one saved when the second finger went down,
				// so the scale returns to what it was at the start of the pinch.
				drawMatrix.set(savedMatrix);
			}

		}
		centerImage();
	}

	protected void translateToBounds(boolean xInBounds, boolean yInBounds) {
		float translateX = 0;
		float translateY = 0;

		// A copy is used to map the bitmap's bounds into screen coordinates without changing
		// drawMatrix.
		Matrix m = new Matrix();
		m.set(drawMatrix);
		RectF rect = new RectF(0, 0, sourceBitmap.getWidth(),
				sourceBitmap.getHeight());

		m.mapRect(rect);
		float height = rect.height();
		float width = rect.width();

		int viewHeight = displayMetrics.heightPixels;

		if (yInBounds) {
			// On each axis, content smaller than the screen is centred; otherwise a gap at the
			// start or end is closed. A 500px-tall image with its top at 100 on a 1920px screen
			// moves by (1920-500)/2-100 = 610.
			if (height < viewHeight) {
				translateY = (viewHeight - height) / 2 - rect.top;
			} else if (rect.top > 0) {
				translateY = -rect.top;
			} else if (rect.bottom < viewHeight) {
				translateY = imageView.getHeight() - rect.bottom;
			}
		}
		int viewWidth = displayMetrics.widthPixels;
		if (xInBounds) {
			if (width < viewWidth) {
				translateX = (viewWidth - width) / 2 - rect.left;
			} else if (rect.left > 0) {
				translateX = -rect.left;
			} else if (rect.right < viewWidth) {
				translateX = viewWidth - rect.right;
			}
		}
		drawMatrix.postTranslate(translateX, translateY);
	}

	private void centerImage() {
		translateToBounds(true, true);
	}

	private void initViews() {
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		imageView = (ImageView) findViewById(R.id.imagezoomdialog_image);
		backImage = (ImageView) findViewById(R.id.titlebar_favor_detail_back);
		closeLayout = (RelativeLayout) findViewById(R.id.rlClose);
		imageView.setOnTouchListener(this);
		backImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				removeActivity(ImageZoomDialog.this);
			}
		});
		viewSwitcher = (ViewSwitcher) findViewById(R.id.imagezoomdialog_view_switcher);
	}

	private void loadImage() {
		Intent intent = getIntent();
		String url = intent.getStringExtra("img_url");
		Log.i("TAG", "ZoomDialog_=+++++" + url);
		// The image loads on its own thread, and the result comes back through the callback, which
		// holds this activity.
		ImageLoadCallback callback = new ImageLoadCallback(this);
		ImageLoaderThread imageLoaderThread = new ImageLoaderThread(this, url,
				callback);
		imageLoaderThread.start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_zoom_dialog);
		initViews();
		loadImage();
	}

	@Override
	public void onClick(View v) {
		if (v == zoomInButton) {
			zoomIn();
		} else if (v == zoomOutButton) {
			zoomOut();
		}
	}

	private void zoomOut() {
		int viewWidth = sourceBitmap.getWidth();
		int viewHeight = sourceBitmap.getHeight();

		// Each step redraws from sourceBitmap with the total scale rather than scaling the
		// previous result, so quality does not drop over repeated steps.
		scaleX = (float) ((double) scaleX * 0.8D);
		scaleY = (float) ((double) scaleY * 0.8D);

		Matrix matrix = new Matrix();
		matrix.postScale(scaleX, scaleY);

		// Passing a matrix makes a new bitmap scaled by it, with filtering on; 1000x800 at 1.25
		// gives 1250x1000.
		scaledBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, viewWidth,
				viewHeight, matrix, true);
		imageView.setImageBitmap(scaledBitmap);
	}

	private void zoomIn() {
		try {
			int viewWidth = sourceBitmap.getWidth();
			int viewHeight = sourceBitmap.getHeight();
			scaleX = (float) ((double) scaleX * 1.25D);
			scaleY = (float) ((double) scaleY * 1.25D);

			Matrix matrix = new Matrix();
			matrix.postScale(scaleX, scaleY);

			scaledBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, viewWidth,
					viewHeight, matrix, true);
			imageView.setImageBitmap(scaledBitmap);
		} catch (Exception exception) {
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		// Masking the action lets ACTION_POINTER_DOWN and ACTION_POINTER_UP be recognised
		// whichever pointer index they carry.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			touchStarted = true;
			// The matrix and point saved here are the base that each MOVE rebuilds from, so drag
			// offsets never pile up.
			savedMatrix.set(drawMatrix);
			startPoint.set(event.getX(), event.getY());
			touchMode = DRAG;

			break;
		// Lifting any extra finger stops both drag and zoom until the next ACTION_DOWN.
		case MotionEvent.ACTION_POINTER_UP:
			touchMode = NONE;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Fingers closer than 10px are ignored, since a distance that small would be a tiny
			// divisor in the scale ratio.
			if (oldDist > 10f) {
				savedMatrix.set(drawMatrix);
				setMidPoint(midPoint, event);
				touchMode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == DRAG) {
				drawMatrix.set(savedMatrix);
				drawMatrix.postTranslate(event.getX() - startPoint.x,
						event.getY() - startPoint.y);
			} else if (touchMode == ZOOM) {
				float newDist = spacing(event);
				if (newDist > 10f) {
					drawMatrix.set(savedMatrix);
					// The scale is the ratio to the distance at the start of the pinch; fingers
					// going from 200px to 300px apart give 1.5, applied around midPoint.
					float scale = newDist / oldDist;
					drawMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}

			}
			break;
		default:
			break;
		}
		view.setImageMatrix(drawMatrix);
		updateMatrix();
		// Returning true consumes the gesture, so the MOVE and POINTER events keep arriving.
		return true;
	}
}
