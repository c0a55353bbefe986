/*
 * Lets the user position a photo under a square frame and saves the framed part of the screen as a
 * JPEG. onCreate reads the photo path and output edge length from the intent, decodes the file
 * with a sample size, turns it upright by its EXIF angle and scales it to fit the visible screen.
 * It then centres the result on a bitmap at least the size of the screen, which becomes the
 * ImageView content. The touch and confirm listeners are built with this activity. The static
 * saveClippedImage takes the activity and reads its screenWidth, clipSize and targetSize to crop
 * the window's drawn pixels.
 */
package com.cn.talvivex.weizhic.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.RootActivity;
import com.cn.talvivex.weizhic.utils.BitmapUtil;
import com.cn.talvivex.weizhic.utils.DisplayUtil;
import com.cn.talvivex.weizhic.utils.DateUtil;
import com.cn.talvivex.weizhic.utils.Logger;
import com.cn.talvivex.weizhic.utils.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageClippingActivity extends RootActivity {
	float lastX;
	float lastY;
	float pointerDistance;

	ImageView imageView, overlayView;

	String savePath;
	float midX;
	float midY;
	Matrix matrix = new Matrix();
	/**
	 * Static, so the last onCreate to run sets it for every instance; defaults to 640 when the
	 * intent has no "i8" extra.
	 */
	static int targetSize;
	/**
	 * Edge of the square frame and of the crop, set to half the screen width in onCreate.
	 */
	int clipSize;
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	float startDistance;
	int mode = 0;
	int screenWidth;
	Matrix savedMatrix = new Matrix();
	/**
	 * Height of the bitmap after it is scaled to fit the screen.
	 */
	int frameHeight = 0;
	boolean isScaling = false;
	float measuredScale = -1;
	/** 本次双指缩放比例；图片当前显示尺寸，不小于适配屏幕时的最小尺寸 */
	float scale = 1;
	float currentWidth, currentHeight, minWidth, minHeight;
	private Bitmap clippedBitmap;
	private TextView confirmView;
	private String photoPath;
	private int screenHeight;

	// 按矩阵的纵向缩放比计算图片的显示高度
	static float measureScale(Matrix matrix, ImageView view) {
		// Matrix.getValues needs a 9-element array; only MSCALE_Y is used, so a 1.5 scale on an
		// 800 px high view gives 1200.
		float[] values = new float[9];
		matrix.getValues(values);
		return values[Matrix.MSCALE_Y] * view.getHeight();
	}

	// 截取屏幕中间裁剪框内的区域，缩放到目标尺寸后保存为JPEG
	static void saveClippedImage(ImageClippingActivity activity) {
		String model = Build.MODEL;
		// Hidden before the window is captured so the frame graphic is not in the saved pixels.
		activity.overlayView.setVisibility(View.GONE);
		activity.savePath = Environment.getExternalStorageDirectory() + "/weizhi/business/image/"
				+ DateUtil.generateImageName();
		File file = new File(activity.savePath);
		// Creates the parent folders and an empty file first; an IOException is only printed and
		// the write below still runs.
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		View decorView = activity.getWindow().getDecorView();
		// Turns on the drawing cache so getDrawingCache returns the whole window as a bitmap.
		decorView.setDrawingCacheEnabled(true);
		Bitmap drawingCache = decorView.getDrawingCache();
		int size = activity.clipSize;
		// Crops the centred square: x = (screenWidth − size) / 2, y = status bar height (0 in full
		// screen) + (visibleHeight − size) / 2; e.g. width 1080, size 540, visible height 1800,
		// bar 60 gives x 270, y 690.
		Bitmap clipped = Bitmap.createBitmap(drawingCache, (activity.screenWidth - size) / 2,
				(DisplayUtil.isFullScreen(activity) ? 0 : DisplayUtil.getStatusBarHeight(activity))
						+ (DisplayUtil.getVisibleHeight(activity) - size) / 2, size, size);
		// Factor that brings the crop to targetSize on each side, e.g. 640 / 540 ≈ 1.185.
		float scale = (float) targetSize / clipped.getWidth();
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		Bitmap scaledBitmap = Bitmap.createBitmap(clipped, 0, 0, clipped.getWidth(), clipped.getHeight(),
			matrix, true);
		drawingCache.recycle();
		BufferedOutputStream stream = null;
		try {
			stream = new BufferedOutputStream(new FileOutputStream(activity.savePath));
			scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
			stream.flush();
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs whether or not writing failed, so the scaled bitmap is always released.
			scaledBitmap.recycle();
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imagecliping);
		// Photo path comes from extra "i1" and output size from "i8"; with no path the screen
		// shows a toast and closes.
		photoPath = getIntent().getStringExtra("i1");
		targetSize = getIntent().getIntExtra("i8", 640);
		if (TextUtils.isEmpty(photoPath)) {
			ToastUtils.show(this, "the photoPath is empty!");
			finish();
			return;
		}
		screenWidth = DisplayUtil.getScreenWidth(this);
		screenHeight = DisplayUtil.getVisibleHeight(this);
		// The frame is half the screen width.
		clipSize = screenWidth / 2;
		imageView = (ImageView) findViewById(R.id.imagecliping_iv_preview);
		confirmView = (TextView) findViewById(R.id.imagecliping_tv_confirm);
		overlayView = (ImageView) findViewById(R.id.imagecliping_iv_overlay);
		// Gives the overlay the same size as the crop so what the user sees framed is what is
		// saved.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) overlayView.getLayoutParams();
		lp.width = clipSize;
		lp.height = clipSize;
		imageView.setImageBitmap(null);
		if (clippedBitmap != null && clippedBitmap.isRecycled() == false) {
			clippedBitmap.recycle();
			clippedBitmap = null;
		}
		Bitmap bitmap = null;
		// Rotation is read from the file before decoding, because the pixels are turned after they
		// are scaled down.
		int degree = BitmapUtil.getExifRotation(photoPath);
		BitmapFactory.Options ops = new BitmapFactory.Options();
		ops.inJustDecodeBounds = true;
		/*
		 * 先let in just decode factor info
		 */
		BitmapFactory.decodeFile(photoPath, ops);

		// Sample size is the ceiling of the larger of the two file-to-screen ratios, e.g.
		// 4000×3000 on 1080×1800 gives 3.70 and 1.67, so 4; a photo smaller than the screen gives
		// 1.
		float widScale = 1.f * ops.outWidth / screenWidth;
		float heiScale = 1.f * ops.outHeight / screenHeight;
		float scale = 0.0f;
		if (widScale > heiScale) {
			scale = widScale;
		} else {
			scale = heiScale;
		}
		scale = (float) Math.ceil(scale);
		ops.inSampleSize = (int) scale;
		ops.inJustDecodeBounds = false;
		ops.inPurgeable = true;
		bitmap = BitmapFactory.decodeFile(photoPath, ops);
		// An undecodable file closes the screen.
		if (bitmap == null) {
			finish();
			return;
		}
		Logger.logInfo("degree is ------" + degree);
		if (degree != 0) {
			// 把原图旋转为正的方向
			bitmap = BitmapUtil.rotate(bitmap, degree);// 把原图旋转为正的方向
		}
		/*
		 * 把图片变为手机屏幕大小
		 */
		float screenScale = 1.f;
		// Takes the smaller ratio so the whole image fits, e.g. 1000×750 on 1080×1800 gives 1.08
		// and 2.4, so 1.08 and a 1080×810 bitmap.
		float widthScale = 1.f * screenWidth / bitmap.getWidth();
		float heightScale = 1.f * screenHeight / bitmap.getHeight();
		if (widthScale > heightScale) {
			screenScale = heightScale;
		} else {
			screenScale = widthScale;
		}
		Matrix matrix = new Matrix();
		matrix.postScale(screenScale, screenScale);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
			matrix, true);
		// The fitted size is both the starting size and the smallest size that zooming allows.
		frameHeight = bitmap.getHeight();
		minWidth = currentWidth = bitmap.getWidth();
		minHeight = currentHeight = frameHeight;
		if (bitmap != null) {
			// 为该bitmap生成对应大小的背景bitmap
			int canvasWidth = screenWidth >= bitmap.getWidth() ? screenWidth : bitmap.getWidth();
			int canvasHeight = screenHeight >= bitmap.getHeight() ? screenHeight : bitmap.getHeight();
			clippedBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(clippedBitmap);
			int bitmapTempWidth = (canvasWidth - bitmap.getWidth()) / 2;
			int bitmapTempHeight = (canvasHeight - bitmap.getHeight()) / 2;
			// 对比图片，看图片往左、右或上、下偏移多少个像素
			float left = bitmapTempWidth;
			float top = bitmapTempHeight;
			try {
				canvas.drawBitmap(bitmap, left, top, null);
				canvas.save(Canvas.ALL_SAVE_FLAG);
				canvas.restore();
				// The pixels now live in clippedBitmap, so the fitted bitmap is released.
				if (bitmap != null && bitmap.isRecycled() == false) {
					bitmap.recycle();
				}
			} catch (Exception e) {
				e.printStackTrace();
				finish();
			}
			imageView.setImageBitmap(clippedBitmap);
			imageView.setOnTouchListener(new ImageClippingTouchListener(this));
		} else {
			finish();
		}
		confirmView.setOnClickListener(new ImageClippingConfirmListener(this));
	}

	@Override
	protected void onDestroy() {
		// Releases the canvas bitmap the ImageView has been showing.
		if (clippedBitmap != null)
			clippedBitmap.recycle();
		super.onDestroy();
	}
}
