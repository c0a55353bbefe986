/*
 * Caches the four child views of one order row, kept as its tag.
 */
package com.cn.talvivex.weizhic.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ConsumedOrderViewHolder {
	TextView userName;
	TextView amount;
	TextView date;
	ImageView couponBadge;
}
