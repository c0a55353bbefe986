/*
 * Negative button of the opt-out dialog; no action is needed because BuyGivePointCheckListener
 * already reverted the switch before showing the dialog.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;

final class BuyGivePointCancelDialogListener implements View.OnClickListener {
    final BuyGivePointCheckListener checkedListener;

    BuyGivePointCancelDialogListener(BuyGivePointCheckListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    @Override
    public final void onClick(View view) {
    }
}
