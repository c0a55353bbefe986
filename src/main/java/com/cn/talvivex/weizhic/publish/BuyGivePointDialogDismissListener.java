/*
 * Click handler that dismisses the PopupDialog it was constructed with and makes no other change
 * to the activity's state or its buy-give setting.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;

import com.cn.talvivex.weizhic.view.PopupDialog;

final class BuyGivePointDialogDismissListener implements View.OnClickListener {
    final BuyGivePointActivity activity;
    private final PopupDialog dialog;

    BuyGivePointDialogDismissListener(BuyGivePointActivity buyGivePointActivity, PopupDialog popupDialog) {
        activity = buyGivePointActivity;
        dialog = popupDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
