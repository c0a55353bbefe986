/*
 * Closes the given PopupDialog and then calls exitApp on the welcome activity, so this button ends
 * the app instead of continuing the startup flow.
 */
package com.cn.talvivex.weizhic.activity;

import android.view.View;

import com.cn.talvivex.weizhic.view.PopupDialog;

final class WelcomeDialogCancelListener implements View.OnClickListener {
        final WelcomeActivity activity;
        private final PopupDialog dialog;

        WelcomeDialogCancelListener(WelcomeActivity activity, PopupDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            this.dialog.dismiss();
            this.activity.exitApp();
        }
    }
