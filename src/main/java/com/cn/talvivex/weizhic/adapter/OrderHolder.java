/*
 * Caches the text views, photo strip layout and four photo slots of one order row, kept as its
 * tag.
 */
package com.cn.talvivex.weizhic.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class OrderHolder {
	TextView nameText;
	TextView statusText;
	TextView orderCodeText;
	TextView productCountText;
	TextView priceText;
	
	LinearLayout productsLayout;
	ImageView photo1;
	ImageView photo2;
	ImageView photo3;
	ImageView photo4;
}
