/*
 * Rewrites discountEdit in UploadCouponByDiscountFragment as the user types. Cut text is written
 * back through setText, which fires this watcher again on the shortened value.
 */
package com.cn.talvivex.weizhic.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class DiscountTextWatcher implements TextWatcher {

	final UploadCouponByDiscountFragment fragment;

	DiscountTextWatcher(UploadCouponByDiscountFragment uploadcouponbydiscountfragment) {
		fragment = uploadcouponbydiscountfragment;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	// limits the discount to one integer digit and one decimal place
	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		// 46 is the char code of '.', so input starting with a point is cleared; the local
		// charsequence still holds the old text for the checks below.
		if (!TextUtils.isEmpty(charsequence) && 46 == charsequence.charAt(0)) {
			fragment.discountEdit.setText("");
		}
		if (charsequence.toString().contains(".")) {
			// Digits after the point are length - 1 - indexOf('.'); for "9.95" that is 4 - 1 - 1 =
			// 2, above 1, so it is cut to indexOf + 2 = "9.9" and the cursor is put at its end.
			if (charsequence.length() - 1 - charsequence.toString().indexOf(".") > 1) {
				charsequence = charsequence.toString()
						.subSequence(0, 2 + charsequence.toString().indexOf("."));
				fragment.discountEdit.setText(charsequence);
				fragment.discountEdit.setSelection(charsequence.length());
			}
		} else if (charsequence.length() > 1) {
			charsequence = charsequence.toString().subSequence(0, 1);
			fragment.discountEdit.setText(charsequence);
			fragment.discountEdit.setSelection(charsequence.length());
		}
		// A leading zero not followed by '.', such as "05", drops back to "0", while "0.5" is
		// kept.
		if (charsequence.toString().startsWith("0") && charsequence.toString().trim().length() > 1) {
			if (!charsequence.toString().substring(1, 2).equals(".")) {
				fragment.discountEdit.setText(charsequence.subSequence(0, 1));
				fragment.discountEdit.setSelection(1);

			}
		}
	}
}
