/*
 * Looks up the time and content TextViews in its constructor, so the adapter only passes the
 * inflated row.
 */
package com.cn.talvivex.weizhic.adapter;

import android.view.View;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;

final class WalletNotesHolder {
	TextView timeText;
	TextView contentText;
	
	public WalletNotesHolder(View view) {
		timeText = (TextView) view.findViewById(R.id.time_text);
		contentText = (TextView) view.findViewById(R.id.content_text);
	}
}
