/*
 * Click handler bound to a WalletAccountActivity; its empty onClick means clicks on the view do
 * nothing.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.view.View;

final class PlaceholderAccountClickListener implements View.OnClickListener {
    final WalletAccountActivity activity;

    PlaceholderAccountClickListener(WalletAccountActivity walletAccountActivity) {
        this.activity = walletAccountActivity;
    }

    @Override
    public final void onClick(View v) {
    }
}
