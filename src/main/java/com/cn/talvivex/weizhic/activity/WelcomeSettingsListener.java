/*
 * Opens the system Settings screen with request code 2, so WelcomeActivity's onActivityResult is
 * called with code 2 when the user returns.
 */
package com.cn.talvivex.weizhic.activity;

import android.content.Intent;
import android.view.View;

final class WelcomeSettingsListener implements View.OnClickListener {
        final WelcomeActivity activity;

        WelcomeSettingsListener(WelcomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            Intent intent = new Intent("android.settings.SETTINGS");
            this.activity.startActivityForResult(intent, 2);
        }
    }
