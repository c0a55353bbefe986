/*
 * Rebuilds the day wheel's range whenever a watched wheel changes, so the day choices fit the
 * selected month and year.
 */
package com.cn.talvivex.weizhic.publish;

import com.cn.talvivex.weizhic.adapter.NumberWheelAdapter;
import com.cn.talvivex.weizhic.view.OnWheelChangedListener;
import com.cn.talvivex.weizhic.view.WheelView;

import java.util.List;

final class BroadcastPublishWheelListener implements OnWheelChangedListener {
    final BroadcastPublishActivity activity;
    private final List longMonths;
    private final WheelView dayWheel;
    private final WheelView monthWheel;
    private final WheelView yearWheel;

    BroadcastPublishWheelListener(BroadcastPublishActivity activity, WheelView yearWheel, WheelView monthWheel, WheelView dayWheel, List longMonths) {
        this.activity = activity;
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
        this.longMonths = longMonths;
    }

    @Override
    public final void onChanged(int index) {
        // Wheel item indices are offset by 2000, so item 0 is 2000 and item 10 is 2010.
        int year = yearWheel.getCurrentItem() + 2000;
        // Month index 1 is treated as February: a leap year from isLeapYear gives days 1 to 29,
        // otherwise 1 to 28. For example, year item 24 gives 2024, which yields 29.
        if (monthWheel.getCurrentItem() == 1) {
            if (BroadcastPublishActivity.isLeapYear(year)) {
                dayWheel.setAdapter(new NumberWheelAdapter(1, 29));
            } else {
                dayWheel.setAdapter(new NumberWheelAdapter(1, 28));
            }
        } else if (longMonths.contains(Integer.valueOf(monthWheel.getCurrentItem() + 1))) {
            dayWheel.setAdapter(new NumberWheelAdapter(1, 30));
        } else {
            dayWheel.setAdapter(new NumberWheelAdapter(1, 31));
        }
    }
}
