/*
 * Click listener that holds WelcomeActivity directly and exits the app on any click, with no
 * dialog to dismiss.
 */
package com.cn.talvivex.weizhic.activity;

import android.view.View;

final class WelcomeRetryListener implements View.OnClickListener {
        final WelcomeActivity activity;

        WelcomeRetryListener(WelcomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            this.activity.exitApp();
        }
    }
