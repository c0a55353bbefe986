/*
 * Starts a direct phone call to the stored number on click, using an ACTION_CALL intent with a
 * "tel:" URI built from that string.
 */
package com.cn.talvivex.weizhic.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ClamNearshopCallListener
  implements View.OnClickListener
{
  final ClamNearshopActivity activity;
  private final String phoneNumber;

  ClamNearshopCallListener(ClamNearshopActivity paramClamNearshopActivity, String paramString)
  {
    this.activity = paramClamNearshopActivity;
    this.phoneNumber = paramString;
  }

  public final void onClick(View paramView)
  {
    this.activity.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + this.phoneNumber)));
  }
}
