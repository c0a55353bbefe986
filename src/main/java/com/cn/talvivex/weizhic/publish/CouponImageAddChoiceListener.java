/*
 * Handles the picker choice when a new description image is being added, reaching the activity
 * through the item click listener. A gallery pick starts the single-choice gallery with request
 * 210, and a photo starts the camera with request 220, the same codes the edit path uses.
 */
package com.cn.talvivex.weizhic.publish;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.cn.talvivex.weizhic.activity.GallerySingleChoiceActivity;
import com.cn.talvivex.weizhic.utils.ImageSaver;
import com.cn.talvivex.weizhic.view.ChooseImageListener;
import com.cn.talvivex.weizhic.view.ImagePickerDialog;

import java.io.File;

final class CouponImageAddChoiceListener implements ChooseImageListener {
	final CouponImageItemClickListener listener;
	private final ImagePickerDialog chooser;

	CouponImageAddChoiceListener(CouponImageItemClickListener l,
			ImagePickerDialog dlg) {
		listener = l;
		chooser = dlg;
	}

	@Override
	public final void onChooseFromGallery() {
		chooser.dismiss();
		Intent intent = new Intent(
				listener.activity,
				GallerySingleChoiceActivity.class);
		intent.putExtra("i8", 640);
		listener.activity.startActivityForResult(intent, 210);
	}

	@Override
	public final void onTakePhoto() {
		chooser.dismiss();
		// The target path is stored on the activity before the camera starts, because the camera
		// writes the photo to that file after this listener has returned.
		listener.activity.clipPath = ImageSaver
				.getImageDir();
		File file = new File(listener.activity.clipPath);
		Intent intent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(file));
		intent.putExtra("android.intent.extra.screenOrientation", 1);
		listener.activity.startActivityForResult(intent, 220);
	}
}
