/*
 * Handles the three select-all checkboxes of the coupon screen, each paired with its own calendar
 * view, label and date indicator. When a box changes, its calendar selects or clears all entries
 * to match the check state. Its label becomes "取消" when checked and "全选" when not, and its
 * indicator is hidden. Other ids do nothing.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;
import android.widget.CompoundButton;

import com.cn.talvivex.weizhic.R;

/**
 * 全选按钮事件监听器
 */
final class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {

    final Upload3HourCouponActivity activity;

    SelectAllCheckListener(Upload3HourCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        String text = isChecked ? "取消" : "全选";

        switch (buttonView.getId()) {
            case R.id.coupon_select_all1:
                activity.calendarView1.setAllSelected(isChecked);
                activity.selectAllCheck1.setText(text);
                // The indicator is hidden on both checking and unchecking. For example, unchecking
                // box 2 clears calendarView2 but still hides dateIndicator2.
                activity.dateIndicator1.setVisibility(View.GONE);

                break;
            case R.id.coupon_select_all2:
                activity.calendarView2.setAllSelected(isChecked);
                activity.selectAllCheck2.setText(text);
                activity.dateIndicator2.setVisibility(View.GONE);

                break;
            case R.id.coupon_select_all3:
                activity.calendarView3.setAllSelected(isChecked);
                activity.selectAllCheck3.setText(text);
                activity.dateIndicator3.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }
}
