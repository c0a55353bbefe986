/*
 * Keeps four text views and the DealRecordAdapter it is created with.
 */
package com.cn.talvivex.weizhic.adapter;

import android.widget.TextView;

public final class TextViewHolder {
    
    final DealRecordAdapter parent;
    
    TextView nameView , priceView,stockView ,dateView;
    
    
    public TextViewHolder(DealRecordAdapter parent) {
		super();
		this.parent= parent;
	}
	
}
