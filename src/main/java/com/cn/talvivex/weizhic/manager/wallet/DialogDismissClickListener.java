/*
 * Click handler that closes the PopupDialog it was built with, without calling into the activity
 * it also holds.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.view.View;

import com.cn.talvivex.weizhic.view.PopupDialog;

final class DialogDismissClickListener implements View.OnClickListener {
    private final PopupDialog dialog;
    final WalletBaseActivity activity;

    DialogDismissClickListener(WalletBaseActivity walletAccountActivity, PopupDialog popupDialog) {
        this.activity = walletAccountActivity;
        this.dialog = popupDialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
