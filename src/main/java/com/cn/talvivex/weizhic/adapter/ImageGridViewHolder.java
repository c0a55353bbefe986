/*
 * Holds the image view and the delete icon of one grid cell.
 */
package com.cn.talvivex.weizhic.adapter;

import android.widget.ImageView;

final class ImageGridViewHolder {
	ImageView imageView;
	ImageView deleteView;
}
