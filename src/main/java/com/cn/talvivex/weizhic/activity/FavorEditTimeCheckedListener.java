package com.cn.talvivex.weizhic.activity;

import android.widget.CompoundButton;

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
    String str;
    // Checked gives the cancel label and unchecked the select-all label, on whichever box changed.
    if (paramBoolean)
      str = "取消";
    else
      str = "全选";
    // Each id drives its own calendar, label and arrow. The arrow is hidden (8 is GONE) whether
    // checked or not. Other ids are ignored.
    switch (paramCompoundButton.getId())
    {
    case 2131099898:
      this.activity.dailyCalendar.selectAll(paramBoolean);
      this.activity.dailyCheck.setText(str);
      this.activity.dailyArrow.setVisibility(8);
      break;
    case 2131099903:
      this.activity.weeklyCalendar.selectAll(paramBoolean);
      this.activity.weeklyCheck.setText(str);
      this.activity.weeklyArrow.setVisibility(8);
      break;
    case 2131099908:
      this.activity.monthlyCalendar.selectAll(paramBoolean);
      this.activity.monthlyCheck.setText(str);
      this.activity.monthlyArrow.setVisibility(8);
      break;
    default:
      break;
    }
  }
}
