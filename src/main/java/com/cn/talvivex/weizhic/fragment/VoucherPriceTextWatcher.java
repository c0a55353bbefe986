/*
 * Rewrites the selling-price field of UploadCouponByVoucherFragment as the user types; unlike the
 * price-form watchers, it sets no limit on digits before the point.
 */
package com.cn.talvivex.weizhic.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class VoucherPriceTextWatcher implements TextWatcher {

	final UploadCouponByVoucherFragment fragment;

	VoucherPriceTextWatcher(UploadCouponByVoucherFragment uploadcouponbyvoucherfragment) {
		fragment = uploadcouponbyvoucherfragment;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	// limits the price to two decimal places
	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		// Char code 46 is '.', so a leading point clears the field.
		if (!TextUtils.isEmpty(charsequence) && 46 == charsequence.charAt(0)) {
			fragment.priceEdit.setText("");
		}
		if (charsequence.toString().contains(".")) {
			// "12.345" has 3 digits after the point, so it is cut to "12.34", and setText re-runs
			// this watcher on that value.
			if (charsequence.length() - 1 - charsequence.toString().indexOf(".") > 2) {
				charsequence = charsequence.toString()
						.subSequence(0, 3 + charsequence.toString().indexOf("."));
				fragment.priceEdit.setText(charsequence);
				fragment.priceEdit.setSelection(charsequence.length());
			}
		}
		// "012" resets to "0", while "0.12" is kept.
		if (charsequence.toString().startsWith("0")
				&& charsequence.toString().trim().length() > 1) {
			if (!charsequence.toString().substring(1, 2).equals(".")) {
				fragment.priceEdit.setText(charsequence.subSequence(0, 1));
				fragment.priceEdit.setSelection(1);
			}
		}
	}
}
