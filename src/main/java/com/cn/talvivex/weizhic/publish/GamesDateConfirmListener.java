/*
 * Confirms the date picked on the red envelope form's three wheels, storing it on the envelope and
 * showing it as year-month-day in tvBannerEndTime.
 */
package com.cn.talvivex.weizhic.publish;

import android.app.Dialog;
import android.view.View;

import com.cn.talvivex.weizhic.view.WheelView;

final class GamesDateConfirmListener implements View.OnClickListener {
	private final Dialog dialog;
	private final WheelView yearWheel;
	private final WheelView monthWheel;
	private final WheelView dayWheel;
	private final String type;
	final UploadGamesRedEnvelope envelope;

	GamesDateConfirmListener(UploadGamesRedEnvelope env1, String timeType,
			WheelView yearWv, WheelView monthWv, WheelView dayWv,
			Dialog dlg) {
		envelope = env1;
		type = timeType;
		yearWheel = yearWv;
		monthWheel = monthWv;
		dayWheel = dayWv;
		dialog = dlg;
	}

	@Override
	public final void onClick(View v) {
		// Only the startTime type writes anything; any other type just closes the dialog.
		if ("startTime".equals(type)) {
			try {
				String year = yearWheel.getAdapter().getItem(
						yearWheel.getCurrentItem());
				String month = UploadGamesRedEnvelope.padZero(monthWheel
						.getAdapter().getItem(monthWheel.getCurrentItem()));
				String day = UploadGamesRedEnvelope.padZero(dayWheel
						.getAdapter().getItem(dayWheel.getCurrentItem()));
				// Year is the index plus 1990, month stays zero-based, and day is the index plus
				// 1, so indexes 34, 0 and 9 store 2024, 0 and 10. A thrown exception is printed,
				// and the dialog still closes.
				envelope.endYear = yearWheel.getCurrentItem() + 1990;
				envelope.endMonth = monthWheel.getCurrentItem();
				envelope.endDay = dayWheel.getCurrentItem() + 1;
				envelope.tvBannerEndTime.setText(new StringBuilder().append(year)
						.append("-").append(month).append("-").append(day)
						.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		dialog.dismiss();
	}
}
