/*
 * Decides what a tap on the description image grid does. A tap on the trailing add cell sets
 * editIndex to -1 and prepares an ImagePickerDialog whose choices go to ImageItemChooserListener.
 * A tap on an existing image stores its position in editIndex and offers delete and modify
 * buttons. ImageUploadCallback later reads editIndex to tell adding from replacing.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;
import android.widget.AdapterView;

import com.cn.talvivex.weizhic.utils.KeyboardUtil;
import com.cn.talvivex.weizhic.view.AlertDialogBuilder;
import com.cn.talvivex.weizhic.view.ImagePickerDialog;

/**
 * 图片项点击事件监听器
 */
final class ImageItemClickListener implements AdapterView.OnItemClickListener {

    final Upload3HourCouponActivity activity;

    ImageItemClickListener(Upload3HourCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        int imageCount = activity.couponImageAdapter.getCount();
        // For example, if the adapter reports 3 items for 2 images, position 2 is the add cell.
        // When the two counts are equal, there is no add cell and every tap edits an image.
        if (position >= imageCount - 1 && imageCount != activity.descImages.size()) {

            //点击+号添加图片
            activity.editIndex = -1;

            KeyboardUtil.hideKeyboard(activity);
            ImagePickerDialog uploadImgDialog = new ImagePickerDialog(
                    activity);
            uploadImgDialog.setAnchor(activity.imageGridView);
            uploadImgDialog.setChooseImageListener(new ImageItemChooserListener(this, uploadImgDialog));

        } else {

            activity.editIndex = position;

            // 弹出编辑和删除对话框
            new AlertDialogBuilder(activity).setup()
                    .setNegativeButton("删除", new DeleteImageClickListener(this, position))
                    .setPositiveButton("修改", new ModifyImageClickListener(this, position))
                    .show();

        }
    }
}
