/*
 * Confirms a date picked on three wheels: it reads the selected year, month and day, and stores
 * them as start or end fields on BroadcastPublishActivity depending on type. It writes a
 * year/month/day label into the matching text view and then closes the dialog. Month and day
 * labels go through padZero, while the year label is used exactly as the adapter returns it.
 */
package com.cn.talvivex.weizhic.publish;

import android.app.Dialog;
import android.view.View;

import com.cn.talvivex.weizhic.view.WheelView;

final class BroadcastPublishDateListener implements View.OnClickListener {
    final BroadcastPublishActivity activity;
    private final Dialog dialog;
    private final WheelView dayWheel;
    private final WheelView monthWheel;
    private final String type;
    private final WheelView yearWheel;

    BroadcastPublishDateListener(BroadcastPublishActivity activity, WheelView yearWheel, WheelView monthWheel, WheelView dayWheel, String type, Dialog dialog) {
        this.activity = activity;
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            String year = yearWheel.getAdapter().getItem(yearWheel.getCurrentItem());
            String month = BroadcastPublishActivity.padZero(monthWheel.getAdapter().getItem(monthWheel.getCurrentItem()));
            String day = BroadcastPublishActivity.padZero(dayWheel.getAdapter().getItem(dayWheel.getCurrentItem()));
            // Only "startTime" and "endTime" are handled; any other type leaves every field and
            // label unchanged, and the dialog still closes.
            if ("startTime".equals(type)) {
                // The 2000 base must match the one used by the wheel listener, or the stored year
                // and the shown label disagree.
                activity.startYear = yearWheel.getCurrentItem() + 2000;
                // The stored month is the raw wheel index, while the day adds one: year item 24,
                // month item 2 and day item 4 give startYear 2024, startMonth 2 and startDay 5.
                activity.startMonth = monthWheel.getCurrentItem();
                activity.startDay = dayWheel.getCurrentItem() + 1;
                activity.startText.setText(new StringBuilder(String.valueOf(year)).append("/").append(month).append("/").append(day).toString());
            } else if ("endTime".equals(type)) {
                activity.endYear = yearWheel.getCurrentItem() + 2000;
                activity.endMonth = monthWheel.getCurrentItem();
                activity.endDay = dayWheel.getCurrentItem() + 1;
                activity.endText.setText(new StringBuilder(String.valueOf(year)).append("/").append(month).append("/").append(day).toString());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Dismissal sits outside the try, so the dialog closes even when reading an adapter item
        // throws.
        dialog.dismiss();
    }
}
