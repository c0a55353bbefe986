/*
 * Builds image paths under a fixed folder on external storage and saves bitmaps there for the
 * gallery. saveImageToGallery writes the JPEG, registers it with the media store and broadcasts a
 * scan request. canWriteToDcim tests write access by creating and deleting a hidden file.
 */
package com.cn.talvivex.weizhic.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件处理
 * 
 */
public final class ImageSaver {

	/**
	 * 生成图片文件路径
	 * 
	 * @return
	 */
	public static String getImageDir() {
		// Returns a full file path with a fresh timestamp name, not a directory. The folder is not
		// created here.
		File dir = new File(Environment.getExternalStorageDirectory() + "/weizhi/business/image/");
		File file = new File(dir.getAbsoluteFile(), DateUtil.generateImageName());
		return file.getAbsolutePath();
	}

	/**
	 * 获取文件名称
	 * 
	 * @param filepath
	 * @return
	 */
	public static String getFileName(String filepath) {
		if (StringUtils.isEmpty(filepath)) {
			return "";
		}
		// Returns the text after the last separator. A path with no separator comes back whole,
		// because lastIndexOf gives -1 and substring starts at 0.
		return filepath.substring(filepath.lastIndexOf(File.separator) + 1);
	}

	/**
	 * 存储图像并将信息添加入媒体数据库
	 * 
	 * @param context
	 * @param imgFileName
	 *            图片名称
	 * @param image
	 *            图片对象
	 * @return
	 */
	public static boolean saveImageToGallery(Context context, String imgFileName, Bitmap image) {
		boolean result = false;
		// SDCard已装入
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// A .jpeg extension is appended to imgFileName. The folder must already exist, or
			// opening the stream fails and result stays false.
			String path = Environment.getExternalStorageDirectory() + "/weizhi/business/image/" + imgFileName + ".jpeg";

			File imagefile = new File(path);
			FileOutputStream fos;
			try {
				fos = new FileOutputStream(imagefile);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				byte[] buffer = baos.toByteArray();

				fos.write(buffer);
				fos.flush();
				fos.close();
				result = true;
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// The media store insert and scan broadcast run even if the write failed. Only the
			// write decides the return value.
			try {
				MediaStore.Images.Media.insertImage(context.getContentResolver(), imagefile.getAbsolutePath(),
						imgFileName, null);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// 通知图库更新
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
		}
		return result;
	}

	/*
	 * 判断DCIM目录是否可写
	 */
	public static boolean canWriteToDcim() {
		boolean result = false;
		String storageDirectory = Environment.getExternalStorageDirectory().toString() + "/DCIM";
		File dcimDirectory = new File(storageDirectory);
		if (dcimDirectory.isDirectory() || dcimDirectory.mkdirs()) {
			// Any old probe is removed first so createNewFile can succeed. The result is true only
			// when a fresh file is created and then deleted.
			File probe = new File(storageDirectory, ".probe");
			try {
				if (probe.exists()) {
					probe.delete();
				}
				if (probe.createNewFile()) {
					probe.delete();
					result = true;
				}
			} catch (IOException e) {
			}
		}
		return result;
	}
}
