/*
 * Click listener that keeps an UploadCouponByVoucherFragment reference, but whose onClick does
 * nothing.
 */
package com.cn.talvivex.weizhic.fragment;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
	final UploadCouponByVoucherFragment fragment;

	EmptyClickListener(UploadCouponByVoucherFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
	}
}
