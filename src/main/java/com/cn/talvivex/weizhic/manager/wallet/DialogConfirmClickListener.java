/*
 * Confirms the agreement dialog for one of the two account toggles: the stored button id picks
 * which request the activity sends with true, then the dialog closes.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.view.View;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.view.PopupDialog;

final class DialogConfirmClickListener implements View.OnClickListener {
    private final int buttonId;
    private final PopupDialog dialog;
    final WalletAccountActivity activity;

    DialogConfirmClickListener(WalletAccountActivity walletAccountActivity, int i, PopupDialog popupDialog) {
        this.activity = walletAccountActivity;
        this.buttonId = i;
        this.dialog = popupDialog;
    }

    @Override
    public final void onClick(View v) {
        // An id matching neither toggle sends no request but still dismisses the dialog.
        if (this.buttonId == R.id.tb_redpaper) {
            this.activity.requestRedpaper(true);
        } else if (this.buttonId == R.id.tb_onlinpay) {
            this.activity.requestOnlinePay(true);
        }
        this.dialog.dismiss();
    }
}
