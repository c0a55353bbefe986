/*
 * Keeps the image view of one ShopImageAdapter row and the adapter that created it.
 */
package com.cn.talvivex.weizhic.adapter;

import android.widget.ImageView;

/**
 * 
 * 店铺图片Holder
 *
 */
final class ShopImageHolder {
	final ShopImageAdapter adapter;
	
	public ImageView image;
	
	ShopImageHolder(ShopImageAdapter shopImageAdapter) {
		this.adapter = shopImageAdapter;
	}
}
