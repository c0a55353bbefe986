/*
 * Handles taps on the three entries of the contact popup on the about screen. It closes the popup
 * first, then acts on the id of the tapped view.
 */
package com.cn.talvivex.weizhic.manager;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.view.PopupDialog;

final class AboutContactClickListener implements View.OnClickListener {

    private final String phoneNumber;
    final AboutWZActivity activity;
    private final PopupDialog dialog;

    AboutContactClickListener(AboutWZActivity activity, PopupDialog dialog, String phoneNumber) {
        this.activity = activity;
        this.dialog = dialog;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onClick(View v) {
        // Dismissing before the switch means every tap closes the popup, including a tap on a view
        // whose id matches no case.
        this.dialog.dismiss();
        switch (v.getId()) {
            case R.id.first_text:
                // ACTION_CALL dials straight away instead of opening the dialer, so it needs the
                // call-phone permission. The number is appended unchanged after "tel:".
                this.activity.startActivity(new Intent("android.intent.action.CALL",
                        Uri.parse("tel:" + this.phoneNumber)));
                break;
            case R.id.second_text:
                // The second and third entries only show instructions as long toasts; no other app
                // is opened.
                Toast.makeText(this.activity, "请在微信中搜索“云铺”，关注我们。", Toast.LENGTH_LONG).show();
                break;
            case R.id.third_text:
                Toast.makeText(this.activity, "请在“易信”>“好友”>“公众号”中搜索“云铺”，关注我们。", Toast.LENGTH_LONG)
                        .show();
                break;
        }
    }
}
