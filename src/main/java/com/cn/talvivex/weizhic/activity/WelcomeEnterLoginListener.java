/*
 * Marks the app as used by writing isFirstUsed as false, then opens LoginActivity and finishes the
 * welcome screen.
 */
package com.cn.talvivex.weizhic.activity;

import android.content.Intent;
import android.view.View;

final class WelcomeEnterLoginListener implements View.OnClickListener {
        final WelcomeActivity activity;

        WelcomeEnterLoginListener(WelcomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            // commit writes synchronously, so the flag is stored before the activity finishes.
            this.activity.preferences.edit().putBoolean("isFirstUsed", false).commit();
            this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
            this.activity.finish();
        }
    }
