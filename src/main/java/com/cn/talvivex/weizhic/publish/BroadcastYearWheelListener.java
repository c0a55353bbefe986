/*
 * Rebuilds the day wheel's range whenever the year wheel moves, so the day list matches the chosen
 * year and month. February gets 28 or 29 days depending on isLeapYear, any month whose 1-based
 * number is in longMonths gets 30, and every other month gets 31.
 */
package com.cn.talvivex.weizhic.publish;

import com.cn.talvivex.weizhic.adapter.NumberWheelAdapter;
import com.cn.talvivex.weizhic.view.OnWheelChangedListener;
import com.cn.talvivex.weizhic.view.WheelView;

import java.util.List;

final class BroadcastYearWheelListener implements OnWheelChangedListener {
	final BroadcastPublishActivity activity;
	private final List longMonths;
	private final WheelView monthWheel;
	private final WheelView dayWheel;

	BroadcastYearWheelListener(BroadcastPublishActivity act, WheelView monthWv,
			WheelView dayWv, List monthList) {
		activity = act;
		monthWheel = monthWv;
		dayWheel = dayWv;
		longMonths = monthList;
	}

	@Override
	public final void onChanged(int wheelIndex) {
		// the year wheel starts at 2000; month index 1 is February
		int year = wheelIndex + 2000;
		if (monthWheel.getCurrentItem() == 1) {
			if (BroadcastPublishActivity.isLeapYear(year)) {
				dayWheel.setAdapter(new NumberWheelAdapter(1, 29));
			} else {
				dayWheel.setAdapter(new NumberWheelAdapter(1, 28));
			}
		} else if (longMonths.contains(monthWheel.getCurrentItem() + 1)) {
			dayWheel.setAdapter(new NumberWheelAdapter(1, 30));
		} else {
			dayWheel.setAdapter(new NumberWheelAdapter(1, 31));
		}
	}
}
