/*
 * Runs on the decode thread's looper. The reader's hints are set once in the constructor, and each
 * DECODE message decodes one frame. Every frame gets exactly one reply, success or failure, so the
 * capture handler's loop always continues.
 */
package com.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Decodes preview frames on the decode thread and answers the capture handler with the result or a failure.
 */
final class DecodeHandler extends Handler {

	private final Handler captureHandler;
	private final MultiFormatReader reader = new MultiFormatReader();

	DecodeHandler(Looper looper, Handler captureHandler, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		super(looper);
		this.captureHandler = captureHandler;
		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
		// No formats named: every format zxing reads.
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		// With a null character set, the hint is left out and zxing uses its own default.
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == CaptureActivityHandler.DECODE) {
			decode((byte[]) message.obj, message.arg1, message.arg2);
		}
	}

	/** The frame is NV21: its first width*height bytes are the luminance that zxing reads. */
	private void decode(byte[] data, int width, int height) {
		Result result = null;
		try {
			// The crop covers the whole frame starting at (0,0), without mirroring.
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			// no code in this frame
		} catch (IllegalArgumentException e) {
			// frame smaller than its size says
		} finally {
			// reset in finally clears the state that decodeWithState keeps, so one frame can't
			// affect the next, whatever the outcome.
			reader.reset();
		}
		if (result != null) {
			captureHandler.obtainMessage(CaptureActivityHandler.DECODE_SUCCEEDED, result).sendToTarget();
		} else {
			captureHandler.sendEmptyMessage(CaptureActivityHandler.DECODE_FAILED);
		}
	}
}
