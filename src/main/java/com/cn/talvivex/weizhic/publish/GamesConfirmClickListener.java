/*
 * Confirm handler for an InsufficientBalanceDialog on UploadGamesRedEnvelope. It first calls
 * requestRedEnvelopeInfo with the activity, then dismisses the dialog, so the request starts
 * before the dialog closes.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;

import com.cn.talvivex.weizhic.view.widget.InsufficientBalanceDialog;

final class GamesConfirmClickListener implements View.OnClickListener {

    final UploadGamesRedEnvelope activity;
    private final InsufficientBalanceDialog dialogHelper;

    GamesConfirmClickListener(UploadGamesRedEnvelope activity, InsufficientBalanceDialog dialogHelper) {
        this.activity = activity;
        this.dialogHelper = dialogHelper;
    }

    @Override
    public final void onClick(View v) {
        UploadGamesRedEnvelope.requestRedEnvelopeInfo(activity);
        dialogHelper.dismiss();
    }
}
