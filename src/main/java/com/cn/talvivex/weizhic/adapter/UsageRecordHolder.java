/*
 * Caches the nickname and time TextViews of one usage record row for reuse.
 */
package com.cn.talvivex.weizhic.adapter;

import android.widget.TextView;

final class UsageRecordHolder {
	final UsageRecordAdapter adapter;
	TextView nickNameText;
	TextView timeText;
	
	UsageRecordHolder(UsageRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
