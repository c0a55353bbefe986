/*
 * Caches the three TextViews of one broadcast row so BroadcastAdapter can refill recycled rows
 * without new lookups.
 */
package com.cn.talvivex.weizhic.adapter;

import android.widget.TextView;

public final class BroadcastHolder {
	final BroadcastAdapter adapter;
	TextView firstText;
	TextView secondText;
	TextView thirdText;
	
	public BroadcastHolder(BroadcastAdapter adapter) {
		this.adapter = adapter;
	}
}
