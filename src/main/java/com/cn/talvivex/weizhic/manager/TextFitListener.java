/*
 * Pre-draw hook that calls layoutText once, with the main image's width and height.
 */
package com.cn.talvivex.weizhic.manager;

import android.view.ViewTreeObserver;

/**
 * Lays the preview's text out once, when the main image first has its size.
 */
final class TextFitListener implements ViewTreeObserver.OnPreDrawListener {
	final PreNewShopFrag frag;

	TextFitListener(PreNewShopFrag frag) {
		this.frag = frag;
	}

	@Override
	public boolean onPreDraw() {
		// The fragment's measured flag makes later frames skip this step; returning true lets
		// every frame draw as usual.
		if (!frag.measured) {
			frag.measured = true;
			frag.layoutText(frag.mainImage.getWidth(), frag.mainImage.getHeight());
		}
		return true;
	}
}
