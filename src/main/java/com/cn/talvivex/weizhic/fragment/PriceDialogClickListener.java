/*
 * Positive-button listener for the alert built by UploadCouponByPriceFragment.showDialog; its
 * onClick body is empty, so pressing the button runs no fragment code.
 */
package com.cn.talvivex.weizhic.fragment;

import android.view.View;

final class PriceDialogClickListener implements android.view.View.OnClickListener {

	final UploadCouponByPriceFragment fragment;

	PriceDialogClickListener(UploadCouponByPriceFragment uploadcouponbypricefragment) {
		fragment = uploadcouponbypricefragment;
	}

	@Override
	public final void onClick(View view) {
	}
}
