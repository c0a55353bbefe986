/*
 * Swaps the sub wheel's adapter for the new main category's row and centres it, without changing
 * any selected index in the fragment.
 */
package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.adapter.ArrayWheelAdapter;
import com.cn.talvivex.weizhic.view.OnWheelChangedListener;
import com.cn.talvivex.weizhic.view.WheelView;

/**
 * 大分类滚动时，小分类滚轮换成该大类下的名称并居中
 */
final class MainWheelListener implements OnWheelChangedListener {
	final FirstLoginFenleiFrag activity;
	private final WheelView sub;

	MainWheelListener(FirstLoginFenleiFrag activity, WheelView sub) {
		this.activity = activity;
		this.sub = sub;
	}

	@Override
	public final void onChanged(int newIndex) {
		sub.setAdapter(new ArrayWheelAdapter(activity.smallTypeArray[newIndex], (byte) 0));
		// Integer halving gives the start: 5 names start at index 2, 4 names also at 2, and one
		// name at 0.
		sub.setCurrentItem(activity.smallTypeArray[newIndex].length / 2);
	}
}
