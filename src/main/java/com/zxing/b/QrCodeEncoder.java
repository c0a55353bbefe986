/*
 * Renders text as a black-on-white QR code bitmap. The zxing writer produces a BitMatrix of set
 * modules, and each cell becomes one opaque ARGB pixel.
 */
package com.zxing.b;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

/**
 * 二维码生成：400x400，UTF-8，纠错等级 Q，留白 1。
 */
public final class QrCodeEncoder {

	public static Bitmap encode(String text) throws WriterException {
		Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
		hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
		hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.Q);
		hst.put(EncodeHintType.MARGIN, 1);
		BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400, hst);
		// The bitmap size is read back from the matrix instead of assuming 400, so the pixel array
		// always matches what the writer returned.
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Rows are laid out one after another: in a 400-wide matrix, the cell x=3, y=2
				// lands at index 2*400+3 = 803.
				pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
			}
		}
		Bitmap bt = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// The stride equals the width because the array holds whole rows with no padding.
		bt.setPixels(pixels, 0, width, 0, 0, width, height);
		return bt;
	}
}
