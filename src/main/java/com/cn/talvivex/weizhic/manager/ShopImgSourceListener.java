/*
 * Handles the image picker dialog on the add-product screen. It closes the dialog, then opens the
 * single-choice gallery with request 300 or the camera with request 110.
 */
package com.cn.talvivex.weizhic.manager;

import android.content.Intent;
import android.net.Uri;

import com.cn.talvivex.weizhic.activity.GallerySingleChoiceActivity;
import com.cn.talvivex.weizhic.utils.ImageSaver;
import com.cn.talvivex.weizhic.view.ChooseImageListener;
import com.cn.talvivex.weizhic.view.ImagePickerDialog;

import java.io.File;

final class ShopImgSourceListener implements ChooseImageListener {

    final AddShopsActivity activity;
    private final ImagePickerDialog dialog;

    ShopImgSourceListener(AddShopsActivity activity, ImagePickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onChooseFromGallery() {
        this.dialog.close();

        final Intent localIntent = new Intent(this.activity, GallerySingleChoiceActivity.class);
        // The gallery is passed 640 under the "i8" extra.
        localIntent.putExtra("i8", 640);
        this.activity.startActivityForResult(localIntent, 300);
    }

    @Override
    public final void onTakePhoto() {
        this.dialog.close();

        // The camera writes to this path and returns no path of its own, so it is kept in
        // cameraImagePath before launching.
        this.activity.cameraImagePath = ImageSaver.getImageDir();

        final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The "output" extra makes the camera write the full image to that file, instead of
        // returning only a small thumbnail in the result.
        intent.putExtra("output", Uri.fromFile(new File(this.activity.cameraImagePath)));
        // 设置照相模式
        intent.putExtra("android.intent.extra.screenOrientation", 1);
        // Results come back to the activity under these request codes, so its result handling must
        // match 300 for the gallery and 110 for the camera.
        this.activity.startActivityForResult(intent, 110);
    }

}
