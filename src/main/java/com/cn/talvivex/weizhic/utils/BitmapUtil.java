/*
 * Decodes, downsamples, rotates, scales and saves photo bitmaps given file paths. The sample size
 * is found by halving the image's shorter side while the half stays at or above a limit. EXIF
 * orientation is read to turn decoded images upright, and results are written as JPEG.
 * compressImage chains these steps: sampled decode, EXIF rotation, a cap of 800 on the longer
 * side, then a save to a second path. compressAndSave and loadScaledBitmap do a similar decode and
 * rotate against the screen width.
 */
package com.cn.talvivex.weizhic.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.ExifInterface;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图像处理
 * 
 */
public final class BitmapUtil {

	/**
	 * A null bitmap is returned as is. Otherwise the whole bitmap is redrawn through a rotation
	 * matrix, so for 90 or 270 degrees the width and height swap.
	 */
	public static Bitmap rotate(Bitmap bitmap, int degrees) {
		if (bitmap != null) {
			Matrix m = new Matrix();
			m.postRotate(degrees);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
		}
		return bitmap;
	}

	/**
	 * 转换图片成圆形
	 * 
	 * @param bitmap
	 *            传入Bitmap对象
	 * @return
	 */
	public static Bitmap toCircle(Bitmap bitmap, int rad) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// The output is a transparent rad-by-rad square. The filled circle drawn next has diameter
		// rad and is centred at (rad/2, rad/2).
		Bitmap output = Bitmap.createBitmap(rad, rad, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		canvas.drawCircle(rad / 2, rad / 2, rad / 2, paint);
		// With SRC_IN, bitmap pixels survive only where the circle already covers, so the corners
		// stay transparent. The bitmap is drawn unscaled at the origin, so only its top-left
		// rad-by-rad area can show.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return output;
	}

	/**
	 * 计算采样比例
	 * 
	 * @param imagePath
	 * @param maxlimit
	 * @return
	 */
	private static int calculateInSampleSize(String imagePath, int maxlimit) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);

		int inSampleSize = 1;// 缩放比例
		int reSize = 0;
		reSize = options.outWidth > options.outHeight ? options.outHeight : options.outWidth;

		// Each pass halves the shorter side while the half is still at least maxlimit, and doubles
		// the sample each time. Example: a shorter side of 3000 with a limit of 720 goes 3000 to
		// 1500 to 750 and gives 4, since 375 is below 720. A side under twice maxlimit gives 1.
		while (reSize / 2 >= maxlimit) {
			reSize /= 2;
			inSampleSize *= 2;
		}

		return inSampleSize;
	}

	/**
	 * 保存图片到指定位置
	 * 
	 * @param strFilePath
	 *            保存位置
	 * @param btBitmap
	 *            图片对象
	 * @param quality
	 *            压缩质量
	 * @throws IOException
	 */
	public static void saveBitmap(String strFilePath, Bitmap btBitmap, int quality) throws IOException {
		if (btBitmap != null) {
			// The folder is everything before the last separator, and missing folders are created
			// first. A path with no separator makes lastIndexOf return -1, and substring then
			// throws.
			File folder = new File(strFilePath.substring(0, strFilePath.lastIndexOf(File.separator)));
			if (!folder.exists()) {
				folder.mkdirs();
			}

			FileOutputStream fos = new FileOutputStream(strFilePath);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			// The format is JPEG whatever the file extension, and quality is passed straight to
			// compress.
			btBitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);

			bos.flush();
			bos.close();
		}
	}

	/**
	 * 检测图片方向
	 * 
	 * @param filepath
	 * @return
	 */
	public static int getExifRotation(String filepath) {
		// The result stays 0 for normal, missing, mirrored or unlisted orientation values, and
		// when the file can't be read. Callers treat 0 as no rotation.
		int rotation = 0;
		try {
			ExifInterface exif = new ExifInterface(filepath);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotation = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotation = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotation = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rotation;
	}

	/**
	 * Writes a downsized, upright JPEG copy of currentPath to comPath and returns that bitmap. If
	 * decoding fails it returns null and saves nothing.
	 */
	public static Bitmap compressImage(String currentPath, String comPath, int reqSize) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(currentPath, options);
		// 取宽高中较短的一边
		int min = options.outWidth > options.outHeight ? options.outHeight : options.outWidth;
		int inSampleSize = 1;
		// Uses the same halving as calculateInSampleSize, but against the stored screen_width
		// preference.
		while (min / 2 >= PrefsUtil.getInt("screen_width")) {
			min /= 2;
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		options.inPurgeable = true;

		// The decode itself samples against reqSize through decodeSampled. Rotation comes before
		// sizing, so the 800 cap applies to the upright width and height.
		Bitmap bitmap = decodeSampled(currentPath, reqSize);

		if (bitmap != null) {
			int rotate = getExifRotation(currentPath);
			if (rotate != 0) {
				bitmap = rotate(bitmap, rotate);
			}

			int[] sz = new int[] { bitmap.getWidth(), bitmap.getHeight() };
			// Caps the longer side at 800 and keeps the aspect ratio: 1600×1200 gives f = 0.5 and
			// so 800×600. Images already within 800 keep their size but still pass through
			// scaleBitmap.
			if (sz[0] > 800 || sz[1] > 800) {
				double f = 800.0 / Math.max(sz[0], sz[1]);
				sz = new int[] { (int) (sz[0] * f), (int) (sz[1] * f) };
			}
			bitmap = scaleBitmap(bitmap, sz[0], sz[1]);
			// Saves at quality 80. An IOException here propagates to the caller.
			saveBitmap(comPath, bitmap, 80);
		}
		return bitmap;
	}

	/**
	 * 缩放Bitmap
	 * 
	 * @params bitmap 原始图片
	 * @params newWidth 新图片宽度
	 * @params newHeight 新图片高度
	 * @return
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
		Bitmap resizedBitmap = null;
		if (bitmap != null) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();

			int newWidthT = newWidth;
			int newHeightT = newHeight;

			// Each axis has its own scale, so a target with a different aspect ratio stretches the
			// image. For example, 400×300 to 200×200 gives 0.5 and about 0.667. A null input
			// yields null.
			float scaleWidth = ((float) newWidthT) / width;
			float scaleHeight = ((float) newHeightT) / height;

			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		}
		return resizedBitmap;
	}

	/**
	 * 根据路径获取图片并按比例缩小
	 */
	private static Bitmap decodeSampled(String path, int reqSize) {
		// Returns null when the file is missing or decoding runs out of memory. Both errors are
		// printed and swallowed, and the decode itself goes by path.
		Bitmap bitmap = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(path));
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = calculateInSampleSize(path, reqSize);
			Logger.logInfo("inSampleSize" + calculateInSampleSize(path, reqSize));
			bitmap = BitmapFactory.decodeFile(path, options);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} finally {
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		return bitmap;
	}

	public static Bitmap loadScaledBitmap(Activity act, String photo) {
		// Samples against the display width, then rotates by EXIF orientation. Returns null if the
		// file can't be decoded.
		int width = act.getWindowManager().getDefaultDisplay().getWidth();
		int height = act.getWindowManager().getDefaultDisplay().getHeight();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize=BitmapUtil.calculateInSampleSize(photo, width);
		Bitmap bm = BitmapFactory.decodeFile(photo,options);
		
		int rotate = BitmapUtil.getExifRotation(photo);
		Matrix matrix = new Matrix();
		if (rotate != 0) {
			matrix.postRotate(rotate);
		}
		Bitmap mBitmap = null;
		if (bm != null) {
			mBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
		}
		return mBitmap;
	}

	public static void compressAndSave(Activity context, String photo) {
		// Overwrites photo in place with an upright, downsampled JPEG at quality 100, and returns
		// silently if decoding fails. The orientation is read before the file holding that tag is
		// rewritten.
		int mRotate = BitmapUtil.getExifRotation(photo);
		int maxlimit = DisplayUtil.getScreenWidth(context);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = BitmapUtil.calculateInSampleSize(photo, maxlimit);
		Bitmap bm = BitmapFactory.decodeFile(photo, options);
		if (bm == null) {
			return;
		}

		Matrix matrix = new Matrix();
		if (mRotate != 0) {
			matrix.postRotate(mRotate);
		}
		Bitmap mbitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
		BufferedOutputStream bufferedoutputstream=null;
		try {
			 bufferedoutputstream = new BufferedOutputStream(
					new FileOutputStream(photo));
			mbitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedoutputstream);
			bufferedoutputstream.flush();
			bufferedoutputstream.close();
		} catch (Throwable obj) {
			obj.printStackTrace();
		} finally {
			// The rotated bitmap is recycled whether or not the write succeeded, so it must not be
			// used after this method.
			mbitmap.recycle();
			if (bufferedoutputstream != null) {
				try {
					bufferedoutputstream.close();
				} catch (IOException ioException) {
					ioException.printStackTrace();
				}
			}
		}
	}

	/**
	 * Decodes at full resolution with no sampling. Returns null when the file is missing.
	 */
	public static Bitmap decodeFile(String filePath) {
		FileInputStream fis;
		Bitmap b = null;
		try {
			fis = new FileInputStream(filePath);
			b = BitmapFactory.decodeStream(fis);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return b;
	}

}
