/*
 * Click handler that closes the Dialog passed to its constructor. The Upload3HourCouponActivity
 * reference is kept but not used by onClick.
 */
package com.cn.talvivex.weizhic.publish;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭按钮
 */
final class DismissDialogListener implements View.OnClickListener {

    final Upload3HourCouponActivity activity;
    private final Dialog dialog;

    DismissDialogListener(Upload3HourCouponActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
