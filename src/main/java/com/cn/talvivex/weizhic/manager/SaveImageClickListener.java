/*
 * Saves the given bitmap to the gallery under a name built from the current time. It reports the
 * outcome in a toast, then cancels the dialog.
 */
package com.cn.talvivex.weizhic.manager;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.cn.talvivex.weizhic.utils.DateUtil;
import com.cn.talvivex.weizhic.utils.ImageSaver;
import com.cn.talvivex.weizhic.utils.ToastUtils;

import java.util.Date;

final class SaveImageClickListener implements View.OnClickListener {

    private final Bitmap bitmap;
    final Context activity;
    private final Dialog dialog;

    SaveImageClickListener(Context activity, Bitmap bitmap, Dialog dialog) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View paramView) {
        // The name follows the pattern "yyyyMMdd_HHmmss", so two saves within the same second get
        // the same name.
        if (ImageSaver.saveImageToGallery(this.activity, DateUtil.formatDate(new Date(), "yyyyMMdd_HHmmss"),
                this.bitmap)) {
            ToastUtils.showToast(this.activity, "保存成功");
        } else {
            ToastUtils.showToast(this.activity, "保存失败");
        }
        // The dialog is cancelled whether or not the save succeeded.
        this.dialog.cancel();
    }
}
