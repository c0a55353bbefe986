/*
 * On click, passes the CouponOrderListActivity to its own removeActivity method. The clicked view
 * is not read.
 */
package com.cn.talvivex.weizhic.manager;

import android.view.View;
import android.view.View.OnClickListener;

final class CouponOrderClickListener implements OnClickListener {
	final CouponOrderListActivity activity;
	
	CouponOrderClickListener(CouponOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.removeActivity(activity);
    }
}
