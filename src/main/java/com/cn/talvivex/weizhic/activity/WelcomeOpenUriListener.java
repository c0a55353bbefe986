/*
 * Opens Constant.uri in whatever app handles ACTION_VIEW, then dismisses the dialog and finishes
 * WelcomeActivity.
 */
package com.cn.talvivex.weizhic.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.weizhic.view.PopupDialog;

final class WelcomeOpenUriListener implements View.OnClickListener {
        final WelcomeActivity activity;
        private final PopupDialog              dialog;

        WelcomeOpenUriListener(WelcomeActivity activity, PopupDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            // If no app can view the URI, startActivity throws ActivityNotFoundException, and the
            // dismiss and finish below do not run.
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Constant.uri)));
            this.dialog.dismiss();
            this.activity.finish();
        }
    }
