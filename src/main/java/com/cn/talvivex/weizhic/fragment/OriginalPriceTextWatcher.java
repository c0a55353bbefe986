/*
 * Rewrites originalPriceEdit in UploadCouponByPriceFragment as the user types. Any cut value goes
 * back through setText, which fires this watcher again on the shorter text.
 */
package com.cn.talvivex.weizhic.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class OriginalPriceTextWatcher implements TextWatcher {

	final UploadCouponByPriceFragment fragment;

	OriginalPriceTextWatcher(UploadCouponByPriceFragment uploadcouponbypricefragment) {
		fragment = uploadcouponbypricefragment;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	// limits the original price to six integer digits and two decimal places
	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		// 46 is the char code of '.', so a leading point clears the field; the later checks still
		// run on the old local text.
		if (!TextUtils.isEmpty(charsequence) && 46 == charsequence.charAt(0)) {
			fragment.originalPriceEdit.setText("");
		}
		if (charsequence.toString().contains(".")) {
			// For "12.345", the digits after the point number 6 - 1 - 2 = 3, above 2, so the text
			// is cut to indexOf + 3 = "12.34".
			if (charsequence.length() - 1 - charsequence.toString().indexOf(".") > 2) {
				charsequence = charsequence.toString()
						.subSequence(0, 3 + charsequence.toString().indexOf("."));
				fragment.originalPriceEdit.setText(charsequence);
				fragment.originalPriceEdit.setSelection(charsequence.length());
			}
		} else if (charsequence.length() > 6) {
			// Without a point, "1234567" is cut to "123456".
			charsequence = charsequence.toString().subSequence(0, 6);
			fragment.originalPriceEdit.setText(charsequence);
			fragment.originalPriceEdit.setSelection(charsequence.length());
		}
		// "07" falls back to "0", while "0.7" passes because its second character is the point.
		if (charsequence.toString().startsWith("0") && charsequence.toString().trim().length() > 1) {
			if (!charsequence.toString().substring(1, 2).equals(".")) {
				fragment.originalPriceEdit.setText(charsequence.subSequence(0, 1));
				fragment.originalPriceEdit.setSelection(1);
			}
		}
	}
}
