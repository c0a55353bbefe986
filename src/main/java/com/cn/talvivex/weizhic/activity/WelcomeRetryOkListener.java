/*
 * Confirm button of WelcomeHandler's case 99 dialog; like the cancel button, it exits the app
 * through the handler's activity field.
 */
package com.cn.talvivex.weizhic.activity;

import android.view.View;

final class WelcomeRetryOkListener implements View.OnClickListener {
        final WelcomeHandler welcomeHandler;

        WelcomeRetryOkListener(WelcomeHandler welcomeHandler) {
            super();
            this.welcomeHandler = welcomeHandler;
        }

        @Override
        public final void onClick(View view) {
            welcomeHandler.activity.exitApp();
        }
    }
