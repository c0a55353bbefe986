/*
 * On click, reads the coupon id from frag.favor at that moment and passes it to
 * frag.requestOffline.
 */
package com.cn.talvivex.weizhic.manager;

import android.view.View;
import android.view.View.OnClickListener;

final class FavorCouponClickListener implements OnClickListener {
	final FavorDetailFrag frag;

	FavorCouponClickListener(FavorDetailFrag favorDetailFrag) {
		this.frag = favorDetailFrag;
	}

	@Override
	public void onClick(View v) {
		frag.requestOffline(frag.favor.getCouponid());

	}
}
