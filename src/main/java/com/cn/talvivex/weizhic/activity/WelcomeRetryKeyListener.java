/*
 * Back-key listener for WelcomeHandler's case 99 dialog. Key code 4, the back key, dismisses the
 * dialog and exits the app through the handler's activity, and the false return leaves the event
 * unconsumed.
 */
package com.cn.talvivex.weizhic.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class WelcomeRetryKeyListener implements DialogInterface.OnKeyListener {
        final WelcomeHandler welcomeHandler;

        WelcomeRetryKeyListener(WelcomeHandler welcomeHandler) {
            super();
            this.welcomeHandler = welcomeHandler;
        }

        @Override
        public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if(keyCode == 4) {
                dialog.dismiss();
                welcomeHandler.activity.exitApp();
            }

            return false;
        }
    }
