/*
 * Cleans soldNumEdit of UploadCouponByDiscountFragment as the user types, with the same rules as
 * the price form's sold-number watcher.
 */
package com.cn.talvivex.weizhic.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class SoldNumTextWatcher implements TextWatcher {

	final UploadCouponByDiscountFragment fragment;

	SoldNumTextWatcher(UploadCouponByDiscountFragment uploadcouponbydiscountfragment) {
		fragment = uploadcouponbydiscountfragment;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		if (!TextUtils.isEmpty(charsequence)) {
			// Text that starts with a point after trimming empties the field.
			if (charsequence.toString().trim().startsWith(".")) {
				fragment.soldNumEdit.setText("");
			}
		}
		if (!TextUtils.isEmpty(charsequence)) {
			// "05" or "00" resets to "0" with the cursor after it; a lone "0" stays, and length is
			// not limited here.
			if (charsequence.toString().length() > 1 && charsequence.toString().trim().startsWith("0")) {
				fragment.soldNumEdit.setText("0");
				fragment.soldNumEdit.setSelection(1);

			}
		}
	}
}
