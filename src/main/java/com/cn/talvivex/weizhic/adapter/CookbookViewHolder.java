/*
 * Caches the six child views of a product row, stored as its tag.
 */
package com.cn.talvivex.weizhic.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CookbookViewHolder {
	TextView name;
	ImageView image;
	ImageView checkmark;
	TextView price;
	TextView wzPrice;
	TextView likeCount;
}
