/*
 * Cancel button of WelcomeHandler's case 99 dialog: reaches WelcomeActivity through the handler's
 * activity field and exits the app.
 */
package com.cn.talvivex.weizhic.activity;

import android.view.View;

final class WelcomeRetryCancelListener implements View.OnClickListener {
        final WelcomeHandler welcomeHandler;

        WelcomeRetryCancelListener(WelcomeHandler welcomeHandler) {
            super();
            this.welcomeHandler = welcomeHandler;
        }

        @Override
        public final void onClick(View view) {
            welcomeHandler.activity.exitApp();
        }
    }
