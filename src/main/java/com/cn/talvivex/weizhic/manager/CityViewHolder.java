/*
 * Caches the three views of one city row so CityListAdapter.getView can reuse a recycled row.
 */
package com.cn.talvivex.weizhic.manager;

import android.widget.ImageView;
import android.widget.TextView;

final class CityViewHolder {
	TextView titleView;
	TextView cityNameView;
	ImageView markView;
	final CityListAdapter adapter;
	
	CityViewHolder(CityListAdapter adapter) {
		this.adapter = adapter;
	}
}
