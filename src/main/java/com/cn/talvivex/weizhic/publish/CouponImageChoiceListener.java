/*
 * Handles the picker choice for the coupon form's main image. The gallery route dismisses the
 * picker and requests 300, passing 640 under "i8". The camera route stores a fresh path in
 * clipPath, asks the camera to write there, and requests 110. These codes keep the results apart
 * from the description-image codes 210 and 220.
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

final class CouponImageChoiceListener implements ChooseImageListener {
	final UploadNormalCouponActivity activity;
	private final ImagePickerDialog chooser;

	CouponImageChoiceListener(UploadNormalCouponActivity act,
			ImagePickerDialog dlg) {
		activity = act;
		chooser = dlg;
	}

	@Override
	public final void onChooseFromGallery() {
		chooser.dismiss();
		Intent intent = new Intent(activity,
				GallerySingleChoiceActivity.class);
		intent.putExtra("i8", 640);
		activity.startActivityForResult(intent, 300);
	}

	@Override
	public final void onTakePhoto() {
		chooser.dismiss();
		activity.clipPath = ImageSaver.getImageDir();
		File file = new File(activity.clipPath);
		Intent intent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(file));
		intent.putExtra("android.intent.extra.screenOrientation", 1);
		activity.startActivityForResult(intent, 110);
	}
}
