/*
 * Positive-button handler for the online-pay close dialog, reaching the account activity through
 * the switch listener that built the dialog.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.view.View;

final class ConfirmCloseClickListener implements View.OnClickListener {
    final WalletAccountSwitchListener switchListener;

    ConfirmCloseClickListener(WalletAccountSwitchListener walletAccountSwitchListener) {
        this.switchListener = walletAccountSwitchListener;
    }

    @Override
    public final void onClick(View v) {
        // Passing false asks the activity to turn online ordering off, the step the user just
        // confirmed.
        this.switchListener.activity.requestOnlinePay(false);
    }
}
