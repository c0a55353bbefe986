/*
 * Click handler for a call prompt in a PopupDialog: it dismisses the dialog and then starts a
 * phone call to the number given at construction, using a "tel:" URI.
 */
package com.cn.talvivex.weizhic.shop;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cn.talvivex.weizhic.view.PopupDialog;

final class ShopDetailCallListener implements android.view.View.OnClickListener {

    private final PopupDialog dialog;
    private final String phone;
    final ShopDetailActivity activity;
    
    ShopDetailCallListener(ShopDetailActivity shopdetailactivity, PopupDialog popupdialog, String s)
    {
    	activity = shopdetailactivity;
        dialog = popupdialog;
        phone = s;
    }

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
      // ACTION_CALL places the call directly rather than opening the dialer, so the app needs the
      // CALL_PHONE permission or startActivity throws SecurityException.
      activity. startActivity(new Intent("android.intent.action.CALL", Uri
                 .parse((new StringBuilder("tel:")).append(phone).toString())));
	}
}
