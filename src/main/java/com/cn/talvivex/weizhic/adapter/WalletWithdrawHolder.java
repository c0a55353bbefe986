/*
 * Plain cache for the four TextViews of one withdrawal row.
 */
package com.cn.talvivex.weizhic.adapter;

import android.widget.TextView;

final class WalletWithdrawHolder {
	TextView timeText;
	TextView serialText;
	TextView statusText;
	TextView moneyText;
}
