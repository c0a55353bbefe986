/*
 * A click listener for the coupon form whose click does nothing at all.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;

final class CouponNoOpClickListener implements View.OnClickListener {
	final UploadNormalCouponActivity activity;

	CouponNoOpClickListener(UploadNormalCouponActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(View v) {
	}
}
