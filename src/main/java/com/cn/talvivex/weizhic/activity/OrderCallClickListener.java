/*
 * Confirm handler for the call prompt on the order details screen. It closes the popup, then
 * starts a phone call to the number given at construction.
 */
package com.cn.talvivex.weizhic.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cn.talvivex.weizhic.view.PopupDialog;

// 点击拨打电话事件listener
final class OrderCallClickListener implements View.OnClickListener {
  final OrderDetailsActivity activity;
  private final PopupDialog dialog;
  private final String phoneNumber;

  OrderCallClickListener(OrderDetailsActivity paramOrderCollectionActivity, PopupDialog paramPopupDialog, String paramString)
  {
    this.activity = paramOrderCollectionActivity;
    this.dialog  = paramPopupDialog;
    this.phoneNumber = paramString;
  }

  @Override
  public final void onClick(View paramView)
  {
    dialog.dismiss();
    // ACTION_CALL dials directly rather than opening the dialer, and it needs the CALL_PHONE
    // permission; the number becomes a tel URI, e.g. 12345 gives tel:12345.
    Intent localIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" +  phoneNumber));
    activity.startActivity(localIntent);
  }
}
