/*
 * Click handler that closes the dialog shown through a DialogHelper, serving as that dialog's
 * cancel button.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;

/**
 * 取消按钮点击事件
 */
final class CancelClickListener implements View.OnClickListener {

    private final DialogHelper dialogHelper;

    final BuyRedPacketActivity activity;

    CancelClickListener(BuyRedPacketActivity activity, DialogHelper dialogHelper) {
        this.activity = activity;
        this.dialogHelper = dialogHelper;
    }

    @Override
    public final void onClick(View v) {
        // If showDialog was never called on this helper, this call does nothing, because dismiss
        // skips a null dialog.
        dialogHelper.dismiss();
    }
}
