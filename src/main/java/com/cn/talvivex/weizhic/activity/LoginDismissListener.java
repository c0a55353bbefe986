/*
 * Dismisses the PopupDialog it was created with on any click, without acting on the LoginActivity.
 */
package com.cn.talvivex.weizhic.activity;

import android.view.View;

import com.cn.talvivex.weizhic.view.PopupDialog;

final class LoginDismissListener
  implements View.OnClickListener
{
  final LoginActivity activity;
  private final PopupDialog dialog;

  LoginDismissListener(LoginActivity paramLoginActivity, PopupDialog paramPopupDialog)
  {
    this.activity = paramLoginActivity;
    this.dialog = paramPopupDialog;
  }

  public final void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
