/*
 * Dismisses the PopupDialog it was built with; unlike BuyGivePointSendListener it sends nothing,
 * so the buy-give setting is left unchanged.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;

import com.cn.talvivex.weizhic.view.PopupDialog;

final class BuyGivePointOkListener implements View.OnClickListener {
    final BuyGivePointActivity activity;
    private final PopupDialog dialog;

    BuyGivePointOkListener(BuyGivePointActivity buyGivePointActivity, PopupDialog popupDialog) {
        activity = buyGivePointActivity;
        dialog = popupDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
