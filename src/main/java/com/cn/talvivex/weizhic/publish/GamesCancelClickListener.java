/*
 * Cancel handler for an InsufficientBalanceDialog on UploadGamesRedEnvelope. It only dismisses
 * that dialog, so unlike GamesConfirmClickListener it makes no red envelope request.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;

import com.cn.talvivex.weizhic.view.widget.InsufficientBalanceDialog;

final class GamesCancelClickListener implements View.OnClickListener {

    final UploadGamesRedEnvelope activity;
    private final InsufficientBalanceDialog dialogHelper;

    GamesCancelClickListener(UploadGamesRedEnvelope activity, InsufficientBalanceDialog dialogHelper) {
        this.activity = activity;
        this.dialogHelper = dialogHelper;
    }

    @Override
    public final void onClick(View v) {
        dialogHelper.dismiss();
    }
}
