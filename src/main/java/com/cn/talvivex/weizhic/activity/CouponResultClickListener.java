/*
 * Click handler that makes the coupon scan result activity remove itself, by passing the activity
 * to its own removeActivity method.
 */
package com.cn.talvivex.weizhic.activity;

import android.view.View;

final class CouponResultClickListener implements View.OnClickListener {
  final SacnCouponResultActivity activity;

  CouponResultClickListener(SacnCouponResultActivity sacnCouponResultActivity)
  {
	  this.activity = sacnCouponResultActivity;
  }

  @Override
public final void onClick(View paramView)
  {
	  activity.removeActivity(activity);
  }
}
