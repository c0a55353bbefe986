/*
 * Click handler holding a WalletBaseActivity whose onClick takes no action.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.view.View;

final class IdleAccountClickListener implements View.OnClickListener {
    final WalletBaseActivity activity;

    IdleAccountClickListener(WalletBaseActivity walletAccountActivity) {
        this.activity = walletAccountActivity;
    }

    @Override
    public final void onClick(View v) {
    }
}
