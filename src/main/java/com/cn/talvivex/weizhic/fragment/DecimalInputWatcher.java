/*
 * Cleans up the face value as it is typed: clears input that starts with a point, cuts it to two
 * decimal places and turns a zero followed by a digit into a lone zero. Every correction is
 * written back to the fragment's faceValueEdit field.
 */
package com.cn.talvivex.weizhic.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class DecimalInputWatcher implements TextWatcher {
	final UploadCouponByVoucherFragment fragment;

	DecimalInputWatcher(UploadCouponByVoucherFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence text, int start, int before, int count) {
		// 46 is the character code of '.', so a value whose first character is a point is wiped.
		if (!TextUtils.isEmpty(text) && text.charAt(0) == 46) {
			this.fragment.faceValueEdit.setText("");
		}

		// at most two digits after the decimal point
		if (text.toString().contains(".")
				&& text.length() - 1 - text.toString().indexOf(".") > 2) {
			// For example "12.345" has its point at index 2 and 6-1-2=3 places after it, so it is
			// cut to index 5, giving "12.34", and the cursor moves to the end.
			text = text.toString().subSequence(0,
					text.toString().indexOf(".") + 3);
			this.fragment.faceValueEdit.setText(text);
			this.fragment.faceValueEdit.setSelection(text.length());
		}

		// a leading zero may only be followed by the decimal point
		if (text.toString().startsWith("0")
				&& text.toString().trim().length() > 1
				&& !text.toString().substring(1, 2).equals(".")) {
			// "05" becomes "0", but "0.5" passes because its second character is the point.
			this.fragment.faceValueEdit.setText(text.subSequence(0, 1));
			this.fragment.faceValueEdit.setSelection(1);
		}

	}
}
