/*
 * Handles the two choices of an ImagePickerDialog for the shop image. Each choice closes the
 * chooser first and then starts an activity for result from MyShopInfoActivity: a single-choice
 * gallery under request code 300, or the camera under 110.
 */
package com.cn.talvivex.weizhic.manager;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.provider.MediaStore;

import com.cn.talvivex.weizhic.activity.GallerySingleChoiceActivity;
import com.cn.talvivex.weizhic.utils.ImageSaver;
import com.cn.talvivex.weizhic.view.ChooseImageListener;
import com.cn.talvivex.weizhic.view.ImagePickerDialog;

import java.io.File;

final class ShopImagePickListener implements ChooseImageListener {
	final MyShopInfoActivity activity;
	private final ImagePickerDialog chooser;
	
	ShopImagePickListener(MyShopInfoActivity activity, ImagePickerDialog chooser) {
		this.activity = activity;
		this.chooser = chooser;
	}

	@Override
	public void onChooseFromGallery() {
		chooser.close();
		Intent intent = new Intent(activity,
				GallerySingleChoiceActivity.class);
		// The gallery screen receives the value 640 under the key "i8".
		intent.putExtra("i8", 640);
		activity.startActivityForResult(intent, 300);
	}

	@Override
	public void onTakePhoto() {
		chooser.close();
		// photoPath is stored on the activity before the camera starts, and EXTRA_OUTPUT tells the
		// camera to write its full image to that same file. The camera is also asked to use
		// portrait orientation.
		activity.photoPath = ImageSaver.getImageDir();

		Intent captureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);

		captureIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(activity.photoPath)));
		captureIntent.putExtra("android.intent.extra.screenOrientation",
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		activity.startActivityForResult(captureIntent, 110);
	}
}
