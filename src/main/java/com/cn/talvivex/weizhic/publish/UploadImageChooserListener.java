/*
 * Handles picker choices directly on Upload3HourCouponActivity, with request codes that differ
 * from the grid listeners' 210 and 220. The gallery choice uses 300 through
 * GallerySingleChoiceActivity, and the camera choice uses 110. Both dismiss the picker first. The
 * camera choice stores its target file path in the activity's cameraPath before launching.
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

final class UploadImageChooserListener implements ChooseImageListener {

    final Upload3HourCouponActivity activity;
    private final ImagePickerDialog dialogHelper;

    UploadImageChooserListener(Upload3HourCouponActivity activity, ImagePickerDialog dialogHelper) {
        this.activity = activity;
        this.dialogHelper = dialogHelper;
    }

    @Override
    public final void onChooseFromGallery() {

        // 关闭对话框
        dialogHelper.dismiss();
        // 打开系统相册
        Intent intent = new Intent(activity, GallerySingleChoiceActivity.class);
        intent.putExtra("i8", 640);
        activity.startActivityForResult(intent, 300);
    }

    @Override
    public final void onTakePhoto() {

        //拍照
        dialogHelper.dismiss();
        // The camera setup is the same as the grid listeners'; only the request code differs, so
        // this result reaches the activity under its own code.
        activity.cameraPath = ImageSaver.getImageDir();
        File imageFile = new File(activity.cameraPath);
        Intent cameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(imageFile));
        cameraIntent.putExtra("android.intent.extra.screenOrientation",
                1);
        activity.startActivityForResult(cameraIntent,
                110);
    }
}
