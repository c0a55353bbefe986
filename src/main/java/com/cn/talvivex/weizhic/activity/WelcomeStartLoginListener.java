/*
 * Clears isFirstUsed with a synchronous commit, then opens LoginActivity and finishes the welcome
 * screen; these are the same steps WelcomeEnterLoginListener takes.
 */
package com.cn.talvivex.weizhic.activity;

import android.content.Intent;
import android.view.View;

final class WelcomeStartLoginListener implements View.OnClickListener {
        final WelcomeActivity activity;

        WelcomeStartLoginListener(WelcomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            this.activity.preferences.edit().putBoolean("isFirstUsed", false).commit();
            this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
            this.activity.finish();
        }
    }
