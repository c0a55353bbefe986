/*
 * Handles the two choices of the image picker dialog on the certification screen. Each choice
 * first dismisses the dialog and then starts an activity for result. The gallery uses request code
 * 300; the system camera uses request code 110 and writes its photo to a path kept in
 * activity.cameraPath.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.content.Intent;
import android.net.Uri;

import com.cn.talvivex.weizhic.activity.GallerySingleChoiceActivity;
import com.cn.talvivex.weizhic.utils.ImageSaver;
import com.cn.talvivex.weizhic.view.ChooseImageListener;
import com.cn.talvivex.weizhic.view.ImagePickerDialog;

import java.io.File;

final class WalletCertificationPickListener implements ChooseImageListener {
	final WalletCertificationActivity activity;
	private final ImagePickerDialog pickerDialog;

	WalletCertificationPickListener(
			WalletCertificationActivity activity,
			ImagePickerDialog dialog) {
		this.activity = activity;
		this.pickerDialog = dialog;
	}

	@Override
	public final void onChooseFromGallery() {
		this.pickerDialog.dismiss();
		Intent galleryIntent = new Intent(this.activity,
				GallerySingleChoiceActivity.class);
		galleryIntent.putExtra("i8", 640);
		this.activity.startActivityForResult(galleryIntent, 300);
	}

	@Override
	public final void onTakePhoto() {
		this.pickerDialog.dismiss();
		// The path is stored on the activity so it is still available after this call returns and
		// the camera finishes.
		this.activity.cameraPath = ImageSaver.getImageDir();
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// "output" is MediaStore.EXTRA_OUTPUT, which tells the camera to write the full-size image
		// to this file.
		intent.putExtra("output", Uri.fromFile(new File(
				this.activity.cameraPath)));
		intent.putExtra("android.intent.extra.screenOrientation",
				1);
		this.activity.startActivityForResult(intent, 110);
	}
}
