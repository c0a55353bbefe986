/*
 * Click handler that closes its PopupDialog and then dials the stored number at once, by sending
 * an ACTION_CALL intent with a "tel:" URI.
 */
package com.cn.talvivex.weizhic.shop;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cn.talvivex.weizhic.view.PopupDialog;

final class ShopDetailCallListenerTwo implements android.view.View.OnClickListener {

    private final PopupDialog dialog;
    private final String phone;
    final ShopDetailActivity activity;
    
    ShopDetailCallListenerTwo(ShopDetailActivity shopdetailactivity, PopupDialog popupdialog, String s)
    {
    	activity = shopdetailactivity;
        dialog = popupdialog;
        phone = s;
    }

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
      // With phone "12345", the URI is "tel:12345". ACTION_CALL requires the CALL_PHONE
      // permission, otherwise startActivity throws SecurityException.
      activity. startActivity(new Intent("android.intent.action.CALL", Uri
                 .parse((new StringBuilder("tel:")).append(phone).toString())));
	}
	
}
