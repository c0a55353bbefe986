/*
 * Intercepts user taps on the online pay and red packet toggles, records the requested state on
 * the activity and hands the change on.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.widget.CompoundButton;

import com.cn.talvivex.weizhic.R;

/**
 * Handles the online pay and red packet toggles on WalletSettingActivity.
 */
final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
	final WalletSettingActivity activity;

	ToggleListener(WalletSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only taps count; the toggle goes back until the server confirms the pending state.
		if (buttonView.isPressed()) {
			// Any id other than online pay is treated as the red packet toggle.
			if (buttonView.getId() == R.id.tb_wallet_onlinepay) {
				activity.pendingOnlinePay = isChecked;
			} else {
				activity.pendingRedPaper = isChecked;
			}
			// Reverting from inside the listener does not call it again, because CompoundButton
			// skips its listeners while it is already broadcasting.
			buttonView.setChecked(!isChecked);
			activity.onWalletToggle(buttonView.getId(), isChecked);
		}
	}
}
