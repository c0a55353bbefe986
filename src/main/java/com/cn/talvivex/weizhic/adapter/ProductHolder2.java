/*
 * Holds the photo, name and price views of one product row, kept as the row's tag.
 */
package com.cn.talvivex.weizhic.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ProductHolder2 {
	final ProductAdapter2 adapter;
	public ImageView photoView;
	public TextView nameText;
	public TextView priceText;
	
	public ProductHolder2(ProductAdapter2 adapter) {
		this.adapter = adapter;
	}
}
