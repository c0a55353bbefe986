/*
 * Holds the type, amount and time TextViews of one budget row, attached as the row tag.
 */
package com.cn.talvivex.weizhic.adapter;

import android.widget.TextView;

final class BudgetHolder {
	final BudgetAdapter adapter;
	TextView typeText;
	TextView numText;
	TextView timeText;
	
	BudgetHolder(BudgetAdapter adapter) {
		this.adapter = adapter;
	}
}
