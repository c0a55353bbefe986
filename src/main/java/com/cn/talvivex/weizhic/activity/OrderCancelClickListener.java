/*
 * Cancel handler for a popup on the order details screen. A click only dismisses the dialog; the
 * activity reference is kept but not touched.
 */
package com.cn.talvivex.weizhic.activity;

import android.view.View;

import com.cn.talvivex.weizhic.view.PopupDialog;

final class OrderCancelClickListener implements View.OnClickListener {
  final OrderDetailsActivity activity;
  private final PopupDialog dialog;

  OrderCancelClickListener(OrderDetailsActivity paramOrderCollectionActivity, PopupDialog popupDialog)
  {
    this.activity = paramOrderCollectionActivity;
    this.dialog =popupDialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    dialog.dismiss();
  }
}
