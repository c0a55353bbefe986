/*
 * Rewrites priceEdit, the field getFormData sends as wzprice, as the user types. It applies the
 * same rules as OriginalPriceTextWatcher, and a cut value is put back with setText, which re-runs
 * this watcher.
 */
package com.cn.talvivex.weizhic.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class PriceTextWatcher implements TextWatcher {

	final UploadCouponByPriceFragment fragment;

	PriceTextWatcher(UploadCouponByPriceFragment uploadcouponbypricefragment) {
		fragment = uploadcouponbypricefragment;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	// limits the price to six integer digits and two decimal places
	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		// Char code 46 is '.', so text starting with it clears the field.
		if (!TextUtils.isEmpty(charsequence) && 46 == charsequence.charAt(0)) {
			fragment.priceEdit.setText("");
		}
		if (charsequence.toString().contains(".")) {
			// "3.999" has 5 - 1 - 1 = 3 decimals, so it is cut at indexOf + 3 to "3.99".
			if (charsequence.length() - 1 - charsequence.toString().indexOf(".") > 2) {
				charsequence = charsequence.toString()
						.subSequence(0, 3 + charsequence.toString().indexOf("."));
				fragment.priceEdit.setText(charsequence);
				fragment.priceEdit.setSelection(charsequence.length());
			}
		} else if (charsequence.length() > 6) {
			// Without a point, at most six digits are kept: "9999999" becomes "999999".
			charsequence = charsequence.toString().subSequence(0, 6);
			fragment.priceEdit.setText(charsequence);
			fragment.priceEdit.setSelection(charsequence.length());
		}
		// A zero followed by a digit, like "08", resets to "0".
		if (charsequence.toString().startsWith("0") && charsequence.toString().trim().length() > 1) {
			if (!charsequence.toString().substring(1, 2).equals(".")) {
				fragment.priceEdit.setText(charsequence.subSequence(0, 1));
				fragment.priceEdit.setSelection(1);
			}
		}
	}
}
