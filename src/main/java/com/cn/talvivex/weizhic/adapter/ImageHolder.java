/*
 * Keeps the image view of one LocalImageAdapter row for reuse through the row's tag.
 */
package com.cn.talvivex.weizhic.adapter;

import android.widget.ImageView;

/**
 * 
 * 本地图片Holder
 *
 */
public final class ImageHolder {

    ImageView image;
}
