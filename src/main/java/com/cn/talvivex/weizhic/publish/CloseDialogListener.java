/*
 * Click handler that dismisses the Dialog passed to its constructor. The Upload3HourCouponActivity
 * it holds is stored but not read in onClick.
 */
package com.cn.talvivex.weizhic.publish;

import android.app.Dialog;
import android.view.View;

/**
 * 描述：关闭按钮
 */
final class CloseDialogListener implements View.OnClickListener {

    final Upload3HourCouponActivity activity;
    private final Dialog dialog;


    CloseDialogListener(Upload3HourCouponActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();

    }
}
