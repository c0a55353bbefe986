/*
 * Click listener whose onClick does nothing. It only holds the ManagerFrag it was given.
 */
package com.cn.talvivex.weizhic.manager;

import android.view.View;
import android.view.View.OnClickListener;

final class ManagerNoOpClickListener implements OnClickListener {
	final ManagerFrag frag;
	
	ManagerNoOpClickListener(ManagerFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onClick(View v) {
		
	}
}
