/*
 * Keeps the label of one TypeListAdapter row for reuse through the row's tag.
 */
package com.cn.talvivex.weizhic.adapter;

import android.widget.TextView;

final class TypeHolder {
	TextView label;
}
