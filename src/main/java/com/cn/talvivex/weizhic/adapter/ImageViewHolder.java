/*
 * Caches the single image view of one image-list row.
 */
package com.cn.talvivex.weizhic.adapter;

import android.widget.ImageView;

final class ImageViewHolder {
	ImageView imageView;
}
