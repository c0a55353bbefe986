/*
 * Click handler that makes the scan result activity remove itself, by passing the activity to its
 * own removeActivity method.
 */
package com.cn.talvivex.weizhic.activity;

import android.view.View;

final class NoUsefulResultClickListener implements View.OnClickListener {
  final ScanNoUsefulResultActivity activity;

  NoUsefulResultClickListener(ScanNoUsefulResultActivity scanNoUsefulResultActivity)
  {
	  this.activity = scanNoUsefulResultActivity;
  }

  @Override
public final void onClick(View paramView)
  {
	  activity.removeActivity(activity);
  }
}
