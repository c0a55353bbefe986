/*
 * Confirm handler for the time picker. When type is "startTime", it formats the selected hour and
 * minute with padZero, saves the wheels' indexes as startHour and startMinute, and shows
 * hour:minute in startTimeText. For any other type, it only closes the dialog.
 */
package com.cn.talvivex.weizhic.publish;

import android.app.Dialog;
import android.view.View;

import com.cn.talvivex.weizhic.view.WheelView;

/**
 * 描述：时间选择器确定按钮事件监听器
 */
final class TimePickerConfirmListener implements View.OnClickListener {

    final Upload3HourCouponActivity activity;

    private final String type;
    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    private final Dialog dialog;

    TimePickerConfirmListener(Upload3HourCouponActivity activity, String type, WheelView hourWheel, WheelView minuteWheel, Dialog dialog) {

        this.activity = activity;
        this.type = type;
        this.hourWheel = hourWheel;
        this.minuteWheel = minuteWheel;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {


        // Calling equals on the literal keeps a null type from throwing; a null type just skips to
        // the dismiss.
        if ("startTime".equals(type)) {

            String hour = activity.padZero(hourWheel.getAdapter().getItem(hourWheel.getCurrentItem()));
            String minute = activity.padZero(minuteWheel.getAdapter().getItem(minuteWheel.getCurrentItem()));

            // 保存选中位置并设置文本
            activity.startHour = hourWheel.getCurrentItem();
            activity.startMinute = minuteWheel.getCurrentItem();
            activity.startTimeText.setText(hour + ":" + minute);
        }
        dialog.dismiss();
    }
}
