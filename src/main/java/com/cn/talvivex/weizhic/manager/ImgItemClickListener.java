/*
 * Starts deletion of one image from the image list: it records the row's position on the screen,
 * then asks the screen to delete the image by its id.
 */
package com.cn.talvivex.weizhic.manager;

import android.view.View;

import com.cn.talvivex.weizhic.bean.ImgBean;

final class ImgItemClickListener implements View.OnClickListener {

    private final int position;
    private final ImgBean bean;
    final AddImgHJFrag frag;

    ImgItemClickListener(AddImgHJFrag frag, int position, ImgBean bean) {
        this.frag = frag;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        // deletePosition is written before deleteImage runs, so it is already in place for
        // whatever deleteImage does with it.
        this.frag.deletePosition = this.position;
        this.frag.deleteImage(this.bean.getId());
    }
}
