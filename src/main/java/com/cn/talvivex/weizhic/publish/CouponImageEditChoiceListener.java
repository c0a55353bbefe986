/*
 * Handles the picker choice when an existing description image is being replaced, reaching the
 * activity two levels up through the edit and item listeners. It launches the gallery with request
 * 210 or the camera with request 220, exactly as the add path does. editingIndex and tempPath, set
 * before the picker opened, are what later tell an edit apart from an add.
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

final class CouponImageEditChoiceListener implements ChooseImageListener {
	final CouponImageEditListener listener;
	private final ImagePickerDialog chooser;

	CouponImageEditChoiceListener(CouponImageEditListener l,
			ImagePickerDialog dlg) {
		listener = l;
		chooser = dlg;
	}

	@Override
	public final void onChooseFromGallery() {
		chooser.dismiss();
		Intent intent = new Intent(
				listener.listener.activity,
				GallerySingleChoiceActivity.class);
		intent.putExtra("i8", 640);
		listener.listener.activity.startActivityForResult(intent,
				210);
	}

	@Override
	public final void onTakePhoto() {
		chooser.dismiss();
		listener.listener.activity.clipPath = ImageSaver
				.getImageDir();
		File file = new File(listener.listener.activity.clipPath);
		Intent intent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(file));
		intent.putExtra("android.intent.extra.screenOrientation", 1);
		listener.listener.activity.startActivityForResult(
				intent, 220);
	}
}
