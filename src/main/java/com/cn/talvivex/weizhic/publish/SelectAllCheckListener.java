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

        // The label shows the next action: "取消" while checked, "全选" while unchecked.
        String text = isChecked ? "取消" : "全选";

        // One listener serves all three date checkboxes, chosen by view id; other ids do nothing.
        switch (buttonView.getId()) {
            case R.id.date_check1:
                activity.calendarView1.setAllChecked(isChecked);
                activity.dateCheck1.setText(text);
                // The icon is hidden on both check and uncheck.
                activity.dateIcon1.setVisibility(View.GONE);

                break;
            case R.id.date_check2:
                activity.calendarView2.setAllChecked(isChecked);
                activity.dateCheck2.setText(text);
                activity.dateIcon2.setVisibility(View.GONE);

                break;
            case R.id.date_check3:
                activity.calendarView3.setAllChecked(isChecked);
                activity.dateCheck3.setText(text);
                activity.dateIcon3.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }
}
