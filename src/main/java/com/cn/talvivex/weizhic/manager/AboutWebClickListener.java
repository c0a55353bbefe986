/*
 * Opens the address held in Constant.uri with a view intent from the about screen, then closes the
 * popup that offered the link.
 */
package com.cn.talvivex.weizhic.manager;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.weizhic.view.PopupDialog;

final class AboutWebClickListener implements View.OnClickListener {

    final AboutWZActivity activity;
    private final PopupDialog dialog;

    AboutWebClickListener(AboutWZActivity activity, PopupDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(Constant.uri));
        this.activity.startActivity(intent);
        // The popup is dismissed only after startActivity returns, so an ActivityNotFoundException
        // leaves it open.
        this.dialog.dismiss();
    }

}
