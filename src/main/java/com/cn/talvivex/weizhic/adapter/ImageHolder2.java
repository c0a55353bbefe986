/*
 * Holds one ImageView for a row of ImageAdapter, with a reference to that adapter.
 */
package com.cn.talvivex.weizhic.adapter;

import android.widget.ImageView;

final class ImageHolder2 {
	final ImageAdapter outer;
	public ImageView imageView;
	
	ImageHolder2(ImageAdapter outer) {
		this.outer = outer;
	}
}
