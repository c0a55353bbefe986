/*
 * Closes the about screen's popup dialog on any tap, whichever view was clicked.
 */
package com.cn.talvivex.weizhic.manager;

import android.view.View;

import com.cn.talvivex.weizhic.view.PopupDialog;

final class AboutDismissClickListener implements View.OnClickListener {

    final AboutWZActivity activity;
    private final PopupDialog dialog;

    AboutDismissClickListener(AboutWZActivity activity, PopupDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }

}
