/*
 * Caches the five child views of a coupon row and keeps a final reference to the adapter that
 * built it.
 */
package com.cn.talvivex.weizhic.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class FavorViewHolder {
	ImageView image;
	TextView ruleTag;
	TextView title;
	TextView receivedCount;
	TextView usedCount;
	final FavorListAdapter adapter;

	FavorViewHolder(FavorListAdapter adapter) {
		this.adapter = adapter;
	}
}
