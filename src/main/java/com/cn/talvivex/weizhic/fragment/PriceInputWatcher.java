/*
 * Guards the fragment's soldNumEdit field as text changes. Text that starts with a point after
 * trimming is cleared, and text longer than one character that starts with zero is reset to "0"
 * with the cursor after it.
 */
package com.cn.talvivex.weizhic.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class PriceInputWatcher implements TextWatcher {
	final UploadCouponByVoucherFragment fragment;

	PriceInputWatcher(UploadCouponByVoucherFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence text, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence text, int start, int before,
			int count) {
		if (!TextUtils.isEmpty(text) && text.toString().trim().startsWith(".")) {
			this.fragment.soldNumEdit.setText("");
		}

		// "07" and "0.5" both become "0", so the only value that may start with a zero is a lone
		// "0".
		if (!TextUtils.isEmpty(text) && text.toString().length() > 1
				&& text.toString().trim().startsWith("0")) {
			this.fragment.soldNumEdit.setText("0");
			this.fragment.soldNumEdit.setSelection(1);
		}

	}
}
