/*
 * When run, hides the frag's overlayText view. It does nothing else.
 */
package com.cn.talvivex.weizhic.manager;

import android.view.View;

final class HideProgressRunnable implements Runnable {
	final CitySelectionFrag2 frag;
	
	HideProgressRunnable(CitySelectionFrag2 frag) {
		this.frag = frag;
	}

	@Override
	public void run() {
		frag.overlayText.setVisibility(View.GONE);
		
	}
}
