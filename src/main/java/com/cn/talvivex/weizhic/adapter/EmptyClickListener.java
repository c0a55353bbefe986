/*
 * Click listener whose onClick does nothing; OrderAdapter sets it on each row's name text.
 */
package com.cn.talvivex.weizhic.adapter;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
	final OrderAdapter outer;
	
	EmptyClickListener(OrderAdapter outer) {
		this.outer = outer;
	}
	
	@Override
	public void onClick(View v) {}
	
}
