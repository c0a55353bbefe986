/*
 * Caches the image and overlay frame views of one grid cell so ImageGridAdapter2 can rebind
 * recycled cells.
 */
package com.cn.talvivex.weizhic.adapter;

import android.widget.ImageView;

final class ImageGridHolder {
	final ImageGridAdapter2 outer;
	public ImageView overlayView;
	public ImageView imageView;
	
	ImageGridHolder(ImageGridAdapter2 outer) {
		this.outer = outer;
	}
}
