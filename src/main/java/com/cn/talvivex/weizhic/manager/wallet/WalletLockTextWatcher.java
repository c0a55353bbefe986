/*
 * Watches the lock screen's password field and passes its text to
 * WalletLockActivity.verifyPassword when it reaches six characters.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.text.Editable;
import android.text.TextWatcher;

final class WalletLockTextWatcher implements TextWatcher {
	final WalletLockActivity activity;

	WalletLockTextWatcher(WalletLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * Runs on every edit, but only an exact length of 6 triggers verification: a seventh character
	 * does nothing, and deleting back to six characters verifies again.
	 */
	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// verify as soon as six digits have been entered
		if (s.length() == 6)
			WalletLockActivity.verifyPassword(this.activity, s.toString());
	}
}
