/*
 * Handles the two choices of the shop image action sheet. Each choice first dismisses the sheet.
 * It then opens either the single-choice gallery screen or the system camera, each with its own
 * request code, so the activity's results can be told apart.
 */
package com.cn.talvivex.weizhic.activity;

import android.content.Intent;
import android.net.Uri;

import com.cn.talvivex.weizhic.utils.ImageSaver;
import com.cn.talvivex.weizhic.view.ChooseImageListener;

import java.io.File;

final class ShopImagePickListener implements ChooseImageListener {
    final ShopImageActivity activity;

    ShopImagePickListener(ShopImageActivity shopImageActivity) {
        this.activity = shopImageActivity;
    }

    @Override
    public final void onChooseFromGallery() {
        activity.actionSheet.dismiss();
        Intent localIntent = new Intent(activity, GallerySingleChoiceActivity.class);
        localIntent.putExtra("i8", 640);
        activity.startActivityForResult(localIntent, 300);
    }

    @Override
    public final void onTakePhoto() {
        activity.actionSheet.dismiss();
        // The target path is stored on the activity before launch, because when the output extra
        // is set the camera saves the photo to that file.
        activity.imagePath = ImageSaver.getImageDir();
        Intent localIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        localIntent.putExtra("output", Uri.fromFile(new File(activity.imagePath)));
        localIntent.putExtra("android.intent.extra.screenOrientation", 1);
        activity.startActivityForResult(localIntent, 110);
    }
}
