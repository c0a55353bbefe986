/*
 * Click listener whose onClick does nothing. It only holds the FavorDetailFrag it was given.
 */
package com.cn.talvivex.weizhic.manager;

import android.view.View;
import android.view.View.OnClickListener;

final class FavorNoOpClickListener implements OnClickListener {
	final FavorDetailFrag frag;
	
	FavorNoOpClickListener(FavorDetailFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onClick(View v) {
	}
}
