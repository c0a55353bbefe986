/*
 * Handles the two choices of the image picker opened from the add cell of the description grid.
 * Both choices dismiss the picker first. The gallery choice starts GallerySingleChoiceActivity
 * with request code 210. The camera choice asks the system camera to write to a file whose path it
 * stores as the activity's cameraPath, with request code 220. The results come back to the
 * activity's onActivityResult under these request codes.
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

final class ImageItemChooserListener implements ChooseImageListener {

    final ImageItemClickListener outer;
    private final ImagePickerDialog dialogHelper;

    ImageItemChooserListener(ImageItemClickListener outer, ImagePickerDialog dialogHelper) {
        this.outer = outer;
        this.dialogHelper = dialogHelper;
    }

    @Override
    public final void onChooseFromGallery() {

        dialogHelper.dismiss();
        // 打开系统相册
        Intent intent = new Intent(outer.activity, GallerySingleChoiceActivity.class);
        intent.putExtra("i8", 640);
        outer.activity.startActivityForResult(intent, 210);
    }

    @Override
    public final void onTakePhoto() {

        //拍照
        dialogHelper.dismiss();
        // cameraPath is stored on the activity before the launch so the result step can find the
        // photo later. With EXTRA_OUTPUT set, the camera's result does not carry the path.
        outer.activity.cameraPath = ImageSaver.getImageDir();
        File imageFile = new File(outer.activity.cameraPath);
        Intent cameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(imageFile));
        cameraIntent.putExtra("android.intent.extra.screenOrientation",
                1);
        outer.activity.startActivityForResult(cameraIntent,
                220);
    }
}
