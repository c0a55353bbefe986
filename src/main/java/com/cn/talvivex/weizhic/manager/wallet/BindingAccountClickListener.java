/*
 * Opens the binding-account screen when a view is clicked, launching WalletBindingAccountActivity
 * from the WalletAccountActivity passed in.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.content.Intent;
import android.view.View;

final class BindingAccountClickListener implements View.OnClickListener {
    final WalletAccountActivity activity;

    BindingAccountClickListener(WalletAccountActivity walletAccountActivity) {
        this.activity = walletAccountActivity;
    }

    @Override
    public final void onClick(View v) {
        WalletAccountActivity walletAccountActivity = this.activity;
        // The activity serves as both the Intent's context and the caller, so the new screen is
        // started from the account screen.
        walletAccountActivity.startActivity(new Intent(walletAccountActivity, WalletBindingAccountActivity.class));
    }
}
