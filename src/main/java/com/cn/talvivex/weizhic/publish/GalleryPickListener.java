/*
 * Handles the picker choice for the red envelope form's image. A gallery pick dismisses the picker
 * and starts the single-choice gallery with 640 under "i8" and request 300. A photo stores a new
 * path in tempPhotoPath, points the camera's output at that file, and requests 110.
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

final class GalleryPickListener implements ChooseImageListener {
	private final ImagePickerDialog picker;
	final UploadGamesRedEnvelope envelope;

	GalleryPickListener(UploadGamesRedEnvelope env, ImagePickerDialog dlg) {
		envelope = env;
		picker = dlg;
	}

	@Override
	public final void onChooseFromGallery() {
		picker.dismiss();
		Intent intent = new Intent(envelope,
				GallerySingleChoiceActivity.class);
		intent.putExtra("i8", 640);
		envelope.startActivityForResult(intent, 300);
	}

	@Override
	public final void onTakePhoto() {
		picker.dismiss();
		UploadGamesRedEnvelope env = envelope;
		// The path is saved on the activity rather than in a local variable, so it is still
		// available after the camera returns.
		env.tempPhotoPath = ImageSaver.getImageDir();
		Intent intent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(envelope.tempPhotoPath)));
		intent.putExtra("android.intent.extra.screenOrientation", 1);
		envelope.startActivityForResult(intent, 110);
	}
}
