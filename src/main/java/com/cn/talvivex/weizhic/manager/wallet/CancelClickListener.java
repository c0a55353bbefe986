/*
 * Negative-button handler for the online-pay close dialog; it does nothing, so cancelling leaves
 * the toggle in the state the switch listener set back.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final WalletAccountSwitchListener switchListener;

    CancelClickListener(WalletAccountSwitchListener walletAccountSwitchListener) {
        this.switchListener = walletAccountSwitchListener;
    }

    @Override
    public final void onClick(View v) {
    }
}
