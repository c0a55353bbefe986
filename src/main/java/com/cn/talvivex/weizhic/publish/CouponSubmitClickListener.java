/*
 * Opens the coupon preview on click, passing the activity's couponParams as they stand at that
 * moment.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;

final class CouponSubmitClickListener implements View.OnClickListener {
	final UploadNormalCouponActivity activity;

	CouponSubmitClickListener(UploadNormalCouponActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(View v) {
		activity.openPreview(activity.couponParams);
	}
}
