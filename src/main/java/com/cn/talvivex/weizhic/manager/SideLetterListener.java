/*
 * Reacts to letter picks on the side index of CitySelectionFrag2 by scrolling the list to the row
 * stored for that letter, showing the overlay text, and posting the fragment's
 * letterOverlayHandler runnable 1.5 s later.
 */
package com.cn.talvivex.weizhic.manager;

import android.view.View;

import com.cn.talvivex.weizhic.view.CityIndexSelectedListener;

/**
 * 侧边字母点击事件监听
 */
final class SideLetterListener implements CityIndexSelectedListener {
	final CitySelectionFrag2 cityFrag;
	
	private SideLetterListener(CitySelectionFrag2 frag){
		this.cityFrag = frag;
	}

	SideLetterListener(CitySelectionFrag2 frag, byte unused) {
		this(frag);
	}
	
	@Override
	public final void onLetterSelected(String str) {
		// 获取触摸内容 获取该字母首次出现的位置
		if (cityFrag.letterPositions.get(str) != null) {
			int position = (Integer) cityFrag.letterPositions.get(str);
			cityFrag.listView.setSelection(position);
			cityFrag.overlayText.setText(cityFrag.letters[position]);
			cityFrag.overlayText.setVisibility(View.VISIBLE);
			// Removing the pending runnable first restarts the 1500 ms delay, so quick successive
			// picks keep counting from the last one.
			cityFrag.handler.removeCallbacks(cityFrag.letterOverlayHandler);
			cityFrag.handler.postDelayed(cityFrag.letterOverlayHandler, 1500L);
		}
	}

}
