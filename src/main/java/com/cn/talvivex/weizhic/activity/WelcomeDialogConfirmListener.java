/*
 * Dismisses the dialog and posts message what 3 to the activity's handler instead of acting
 * directly. WelcomeHandler answers what 3 with showGuideOrLogin, so the flow continues when the
 * handler's message queue reaches it.
 */
package com.cn.talvivex.weizhic.activity;

import android.os.Message;
import android.view.View;

import com.cn.talvivex.weizhic.view.PopupDialog;

final class WelcomeDialogConfirmListener implements View.OnClickListener {
        final WelcomeActivity activity;
        private final PopupDialog              dialog;

        WelcomeDialogConfirmListener(WelcomeActivity activity, PopupDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            this.dialog.dismiss();
            Message message = new Message();
            message.what = 3;
            this.activity.handler.sendMessage(message);
        }
    }
