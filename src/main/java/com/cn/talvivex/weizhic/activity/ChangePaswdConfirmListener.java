/*
 * Click handler for the confirm button of a password-change popup. It closes the dialog first,
 * then tells the owning activity to finish with success.
 */
package com.cn.talvivex.weizhic.activity;

import android.view.View;

import com.cn.talvivex.weizhic.view.PopupDialog;

final class ChangePaswdConfirmListener implements View.OnClickListener {
  final ChangePaswdActivity activity;
  private final PopupDialog dialog;

  ChangePaswdConfirmListener(ChangePaswdActivity paramChangePaswd, PopupDialog paramPopupDialog)
  {    
	this.activity = paramChangePaswd;
    this.dialog = paramPopupDialog;
  }

  @Override
public final void onClick(View paramView)
  {
	dialog.dismiss();
	activity.finishWithSuccess();
  }
}
