/*
 * Confirm handler for the duration picker. It copies the hour wheel's selected item into the
 * activity's durationHours, shows it with the "小时" suffix in durationText, then closes the picker
 * dialog.
 */
package com.cn.talvivex.weizhic.publish;

import android.app.Dialog;
import android.view.View;

import com.cn.talvivex.weizhic.view.WheelView;

/**
 * 描述：时间选择器确定按钮事件监听器
 */
final class HourPickerConfirmListener implements View.OnClickListener {

    final Upload3HourCouponActivity activity;
    private final WheelView hourWheel;
    private final Dialog dialog;


    HourPickerConfirmListener(Upload3HourCouponActivity activity, WheelView hourWheel, Dialog dialog) {
        this.activity = activity;
        this.hourWheel = hourWheel;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The stored value is the adapter item at the current index, not the index itself. For
        // example, if that item is 3, durationText shows "3小时".
        activity.durationHours = hourWheel.getAdapter().getItem(hourWheel.getCurrentItem());
        activity.durationText.setText(activity.durationHours + "小时");
        dialog.dismiss();
    }
}
