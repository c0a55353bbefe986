/*
 * Closes the given dialog on the add-product screen on any tap, with no other effect.
 */
package com.cn.talvivex.weizhic.manager;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {

    private final Dialog dialog;
    final AddShopsActivity activity;

    DialogDismissListener(AddShopsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
