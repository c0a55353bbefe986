/*
 * Limits phoneEdit's length while the user types. Input that starts with 1 is capped at 11
 * characters; anything else is capped at 12.
 */
package com.cn.talvivex.weizhic.manager;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;

final class PhoneLengthFilterWatcher implements TextWatcher {
	final ContactPersonFrag frag;

	PhoneLengthFilterWatcher(ContactPersonFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int max = 12;
		String phoneNum = frag.phoneEdit.getText().toString();
		// An empty field leaves the last filter in place. Otherwise the filter is replaced: "138"
		// sets a limit of 11, and "010" sets a limit of 12.
		if (!TextUtils.isEmpty(phoneNum)) {
			if (phoneNum.substring(0, 1).equals("1"))
				max = 11;
			else
				max = 12;
			frag.phoneEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(max) });
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}
}
