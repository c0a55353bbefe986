/*
 * Handles the two choices of the image picker dialog on the image screen. It closes the dialog,
 * then starts either the single-choice gallery with request 0 or the camera with request 110.
 * ImgDecodeThread uses these two codes to tell where the image came from.
 */
package com.cn.talvivex.weizhic.manager;

import android.content.Intent;
import android.net.Uri;

import com.cn.talvivex.weizhic.activity.GallerySingleChoiceActivity;
import com.cn.talvivex.weizhic.utils.ImageSaver;
import com.cn.talvivex.weizhic.view.ChooseImageListener;
import com.cn.talvivex.weizhic.view.ImagePickerDialog;

import java.io.File;

final class ImgSourceListener implements ChooseImageListener {

    private final ImagePickerDialog dialog;
    final AddImgHJFrag frag;

    ImgSourceListener(AddImgHJFrag frag, ImagePickerDialog dialog) {
        this.frag = frag;
        this.dialog = dialog;
    }

    @Override
    public final void onChooseFromGallery() {
        this.dialog.close();

        final Intent intent = new Intent(frag, GallerySingleChoiceActivity.class);

        this.frag.startActivityForResult(intent, 0);
    }

    @Override
    public final void onTakePhoto() {
        this.dialog.close();

        // The camera gives back no path, so the target file is stored in pendingUrl before launch.
        // The 110 branch of ImgDecodeThread reads it from there.
        this.frag.pendingUrl = ImageSaver.getImageDir();

        final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

        intent.putExtra("output", Uri.fromFile(new File(this.frag.pendingUrl)));
        // 设置照相模式
        intent.putExtra("android.intent.extra.screenOrientation", 1);
        this.frag.startActivityForResult(intent, 110);
    }

}
