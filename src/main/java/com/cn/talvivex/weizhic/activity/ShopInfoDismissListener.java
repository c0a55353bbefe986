/*
 * Cancel handler for the shop info picker dialog. A click only dismisses the dialog, leaving the
 * activity's selection and shopInfo unchanged.
 */
package com.cn.talvivex.weizhic.activity;

import android.app.Dialog;
import android.view.View;

final class ShopInfoDismissListener implements View.OnClickListener {
  final ShopInfoActivity activity;
  private final Dialog dialog;

  ShopInfoDismissListener(ShopInfoActivity shopInfoActivity, Dialog dialog)
  {
    this.activity = shopInfoActivity; 
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
