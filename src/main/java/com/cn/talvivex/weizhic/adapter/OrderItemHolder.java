/*
 * Keeps the four views of one OrderItemAdapter row for reuse through the row's tag.
 */
package com.cn.talvivex.weizhic.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class OrderItemHolder {
	ImageView image;
	TextView name;
	TextView price;
	TextView quantity;
}
