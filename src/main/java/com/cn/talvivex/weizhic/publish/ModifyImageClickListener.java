/*
 * Handles the modify choice for one grid image. It records that image's local path in extraTag,
 * hides the keyboard and prepares an ImagePickerDialog anchored to the grid, whose choices go to
 * ModifyImageChooserListener.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;

import com.cn.talvivex.weizhic.utils.KeyboardUtil;
import com.cn.talvivex.weizhic.view.ImagePickerDialog;

final class ModifyImageClickListener implements View.OnClickListener {

    final ImageItemClickListener outer;
    private final int position;

    ModifyImageClickListener(ImageItemClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        // Saved before any picking, so ImageUploadCallback can key the new server path under the
        // old local path.
        outer.activity.extraTag = outer.activity.descImages.get(position);
        KeyboardUtil.hideKeyboard(outer.activity);
        ImagePickerDialog uploadImgDialog = new ImagePickerDialog(
                outer.activity);
        uploadImgDialog.setAnchor(outer.activity.imageGridView);
        uploadImgDialog.setChooseImageListener(new ModifyImageChooserListener(this, uploadImgDialog));

    }
}
