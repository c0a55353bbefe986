/*
 * Shows clearNameButton while nameEdit holds non-blank text and hides it otherwise. Only
 * onTextChanged acts, and it reads nameEdit directly rather than its arguments, so "  " counts as
 * empty after trim.
 */
package com.cn.talvivex.weizhic.manager;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ContactPhoneClearWatcher implements TextWatcher {
	final ContactPersonFrag frag;

	ContactPhoneClearWatcher(ContactPersonFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (frag.nameEdit.getText().toString().trim().length() == 0)
			frag.clearNameButton.setVisibility(View.GONE);
		else {
			frag.clearNameButton.setVisibility(View.VISIBLE);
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
