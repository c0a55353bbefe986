/*
 * Rebuilds the red envelope form's day wheel when its year wheel moves. February follows
 * isLeapYear, and other months get 30 or 31 days depending on whether their number is in
 * longMonths.
 */
package com.cn.talvivex.weizhic.publish;

import com.cn.talvivex.weizhic.adapter.NumberWheelAdapter;
import com.cn.talvivex.weizhic.view.OnWheelChangedListener;
import com.cn.talvivex.weizhic.view.WheelView;

import java.util.List;

final class GamesYearWheelListener implements OnWheelChangedListener {
	final UploadGamesRedEnvelope envelope;
	private final List longMonths;
	private final WheelView monthWheel;
	private final WheelView dayWheel;

	GamesYearWheelListener(UploadGamesRedEnvelope env, WheelView monthWv,
			WheelView dayWv, List monthList) {
		envelope = env;
		monthWheel = monthWv;
		dayWheel = dayWv;
		longMonths = monthList;
	}

	@Override
	public final void onChanged(int wheelIndex) {
		// the year wheel starts at 1990; month index 1 is February
		int year = wheelIndex + 1990;
		if (monthWheel.getCurrentItem() == 1) {
			if (UploadGamesRedEnvelope.isLeapYear(year)) {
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
