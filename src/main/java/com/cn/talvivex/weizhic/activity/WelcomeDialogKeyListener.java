/*
 * Back-key handler for a welcome dialog. Key code 4 is KeyEvent.KEYCODE_BACK; it dismisses the
 * dialog, and the app exits only when requestCode is 7.
 */
package com.cn.talvivex.weizhic.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class WelcomeDialogKeyListener implements DialogInterface.OnKeyListener {
        final WelcomeActivity activity;
        private final int requestCode;

        WelcomeDialogKeyListener(WelcomeActivity activity, int requestCode) {
            this.activity = activity;
            this.requestCode = requestCode;
        }

        @Override
        public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if(keyCode == 4) {
                dialog.dismiss();
                if(this.requestCode == 7) {
                    this.activity.exitApp();
                }
            }

            // Returning false leaves the event unconsumed, so the dialog's own key handling still
            // runs.
            return false;
        }
    }
