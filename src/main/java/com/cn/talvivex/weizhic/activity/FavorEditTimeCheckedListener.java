/*
 * One listener serves the daily, weekly and monthly "select all" check boxes and tells them apart
 * by view id.
 */
package com.cn.talvivex.weizhic.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.cn.talvivex.weizhic.R;

final class FavorEditTimeCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  final FavorEditTimeActivity activity;

  FavorEditTimeCheckedListener(FavorEditTimeActivity paramFavorEditTimeActivity)
  {
    this.activity = paramFavorEditTimeActivity;
  }

  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    // A checked box shows "取消" (cancel) and an unchecked one shows "全选" (select all), so the label
    // names the action the next tap will do.
    String str;
    if (paramBoolean)
      str = "取消";
    else
      str = "全选";
    // Each case sets every date in its calendar to the new checked state, changes the label and
    // hides that section's arrow. Any other id does nothing.
    switch (paramCompoundButton.getId())
    {
    case R.id.favor_edit_time_daily_date_check:
      this.activity.dailyCalendar.setAllSelected(paramBoolean);
      this.activity.dailyCheck.setText(str);
      this.activity.dailyArrow.setVisibility(View.GONE);
      break;
    case R.id.favor_edit_time_weekly_date_check:
      this.activity.weeklyCalendar.setAllSelected(paramBoolean);
      this.activity.weeklyCheck.setText(str);
      this.activity.weeklyArrow.setVisibility(View.GONE);
      break;
    case R.id.favor_edit_time_monthly_date_check:
      this.activity.monthlyCalendar.setAllSelected(paramBoolean);
      this.activity.monthlyCheck.setText(str);
      this.activity.monthlyArrow.setVisibility(View.GONE);
      break;
    default:
      break;
    }
  }
}
