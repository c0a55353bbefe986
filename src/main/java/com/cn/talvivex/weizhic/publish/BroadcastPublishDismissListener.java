/*
 * Closes the date dialog without reading the wheels, so the activity's stored start and end dates
 * and their labels stay as they were.
 */
package com.cn.talvivex.weizhic.publish;

import android.app.Dialog;
import android.view.View;

final class BroadcastPublishDismissListener implements View.OnClickListener {
    final BroadcastPublishActivity activity;
    private final Dialog dialog;

    BroadcastPublishDismissListener(BroadcastPublishActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
