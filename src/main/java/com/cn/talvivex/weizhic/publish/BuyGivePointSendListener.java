/*
 * Sends the buy-give setting as enabled through updateBuyGive, using "1" and the content captured
 * at construction, and then dismisses the popup; the request is issued before the dialog closes.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;

import com.cn.talvivex.weizhic.view.PopupDialog;

final class BuyGivePointSendListener implements View.OnClickListener {
    final BuyGivePointActivity activity;
    private final String content;
    private final PopupDialog dialog;

    BuyGivePointSendListener(BuyGivePointActivity activity, String content, PopupDialog dialog) {
        this.activity = activity;
        this.content = content;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        BuyGivePointActivity.updateBuyGive(activity, "1", content);
        dialog.dismiss();
    }
}
