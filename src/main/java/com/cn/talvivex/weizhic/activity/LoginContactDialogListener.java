/*
 * Handles a tap on an item of the login contact dialog. The dialog is closed first for any tap,
 * then the phone item dials contactPhone, and the WeChat and Yixin items show toasts on how to
 * follow the account.
 */
package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.R;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.cn.talvivex.weizhic.view.PopupDialog;

final class LoginContactDialogListener
  implements View.OnClickListener
{
  final LoginActivity activity;
  private final PopupDialog dialog;

  LoginContactDialogListener(LoginActivity paramLoginActivity, PopupDialog paramPopupDialog)
  {
    this.activity = paramLoginActivity;
    this.dialog = paramPopupDialog;
  }

  public final void onClick(View paramView)
  {
    this.dialog.dismiss();
    switch (paramView.getId())
    {
    // An id not listed here only closes the dialog.
    default:
      return;
    case R.id.login_tv_contact_phone:
      this.activity.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + this.activity.contactPhone)));
      return;
    case R.id.login_tv_contact_weixin_account:
      Toast.makeText(this.activity, "请在微信中搜索“示例助手”，关注我们。", Toast.LENGTH_LONG).show();
      return;
    // This id leaves the switch and reaches the toast below.
    case R.id.login_tv_contact_yixin_account:
    }
    Toast.makeText(this.activity, "请在“易信”>“好友”>“公众号”中搜索“示例助手”，关注我们。", Toast.LENGTH_LONG).show();
  }
}
