/*
 * Confirms a date picked on the three wheels of the coupon form. The type string chooses whether
 * the start fields or the end fields receive it. The visible text is built from the adapters' item
 * labels, with month and day padded, while the stored numbers come from the wheel indexes.
 */
package com.cn.talvivex.weizhic.publish;

import android.app.Dialog;
import android.view.View;

import com.cn.talvivex.weizhic.view.WheelView;

final class CouponDateConfirmListener implements View.OnClickListener {
	final UploadNormalCouponActivity activity;
	private final String type;
	private final Dialog dialog;
	private final WheelView yearWheel;
	private final WheelView monthWheel;
	private final WheelView dayWheel;

	CouponDateConfirmListener(UploadNormalCouponActivity act,
			WheelView yearWv, WheelView monthWv, WheelView dayWv, String s,
			Dialog dlg) {
		activity = act;
		yearWheel = yearWv;
		monthWheel = monthWv;
		dayWheel = dayWv;
		type = s;
		dialog = dlg;
	}

	@Override
	public final void onClick(View v) {
		try {
			String year = yearWheel.getAdapter().getItem(
					yearWheel.getCurrentItem());
			String month = UploadNormalCouponActivity.padZero(monthWheel
					.getAdapter().getItem(monthWheel.getCurrentItem()));
			String day = UploadNormalCouponActivity.padZero(dayWheel
					.getAdapter().getItem(dayWheel.getCurrentItem()));
			// Stored numbers use different bases: year is the index plus 1990, month stays the
			// zero-based index, and day is the index plus 1. Year index 34, month index 2 and day
			// index 4 store 2024, 2 and 5.
			if ("startTime".equals(type)) {
				activity.startYear = yearWheel.getCurrentItem() + 1990;
				activity.startMonth = monthWheel.getCurrentItem();
				activity.startDay = dayWheel.getCurrentItem() + 1;
				activity.startTimeText.setText(new StringBuilder()
						.append(year).append("-").append(month)
						.append("-").append(day).toString());
			} else if ("endTime".equals(type)) {
				activity.endYear = yearWheel.getCurrentItem() + 1990;
				activity.endMonth = monthWheel.getCurrentItem();
				activity.endDay = dayWheel.getCurrentItem() + 1;
				activity.endTimeText.setText(new StringBuilder()
						.append(year).append("-").append(month)
						.append("-").append(day).toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog.dismiss();
	}
}
