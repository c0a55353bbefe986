/*
 * Holds the single ImageView of a favor image row so ImageListAdapter can reuse the row.
 */
package com.cn.talvivex.weizhic.manager;

import android.widget.ImageView;

public final class ImageViewHolder  {
	ImageView imageView;
	final ImageListAdapter adapter;
	
	public ImageViewHolder(ImageListAdapter adapter) {
		this.adapter = adapter;
	}
}
