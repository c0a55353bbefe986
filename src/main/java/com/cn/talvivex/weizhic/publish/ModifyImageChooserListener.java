/*
 * Handles the image picker choices when an existing description image is being replaced. It
 * reaches the activity through two outer links, ModifyImageClickListener and then
 * ImageItemClickListener. Like ImageItemChooserListener, it uses request code 210 for the gallery
 * and 220 for the camera. The request code therefore cannot tell a replacement from an addition;
 * editIndex makes that distinction.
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

final class ModifyImageChooserListener implements ChooseImageListener {

    final ModifyImageClickListener outer;
    private final ImagePickerDialog dialogHelper;

    ModifyImageChooserListener(ModifyImageClickListener outer, ImagePickerDialog dialogHelper) {
        this.outer = outer;
        this.dialogHelper = dialogHelper;
    }

    @Override
    public final void onChooseFromGallery() {

        dialogHelper.dismiss();
        // 打开系统相册
        Intent intent = new Intent(outer.outer.activity, GallerySingleChoiceActivity.class);
        intent.putExtra("i8", 640);
        outer.outer.activity.startActivityForResult(intent, 210);
    }

    @Override
    public final void onTakePhoto() {

        //拍照
        dialogHelper.dismiss();
        // Storing cameraPath before the camera starts lets the result step find the captured file
        // at that path.
        outer.outer.activity.cameraPath = ImageSaver.getImageDir();
        File imageFile = new File(outer.outer.activity.cameraPath);
        Intent cameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(imageFile));
        cameraIntent.putExtra("android.intent.extra.screenOrientation",
                1);
        outer.outer.activity.startActivityForResult(cameraIntent,
                220);


    }
}
