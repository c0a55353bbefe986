/*
 * Once the agreement is accepted, asks the activity to turn on the feature that matches the stored
 * toggle id, then dismisses the dialog.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.view.View;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.view.PopupDialog;

/**
 * Confirms the agreement dialog of WalletSettingActivity for the toggle whose id it holds.
 */
final class ConfirmClickListener implements View.OnClickListener {
	private final int buttonId;
	private final PopupDialog dialog;
	final WalletSettingActivity activity;

	ConfirmClickListener(WalletSettingActivity activity, int buttonId, PopupDialog dialog) {
		this.activity = activity;
		this.buttonId = buttonId;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Only the online pay and wzpay ids send a request, and both always pass true; any other
		// id just closes the dialog.
		if (this.buttonId == R.id.tb_wallet_onlinepay) {
			this.activity.requestOnline(true);
		} else if (this.buttonId == R.id.tb_wallet_wzpay) {
			this.activity.requestRedPaper(true);
		}
		this.dialog.dismiss();
	}
}
