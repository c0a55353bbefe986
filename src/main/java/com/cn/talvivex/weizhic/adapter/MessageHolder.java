/*
 * Keeps the three text views of one MessageAdapter row and the adapter that built it.
 */
package com.cn.talvivex.weizhic.adapter;

import android.widget.TextView;

final class MessageHolder {
	  final MessageAdapter adapter;
	
	  TextView title, content, date;
	 
	 public MessageHolder(MessageAdapter messageAdapter) {
		 this.adapter = messageAdapter;
	}
}
