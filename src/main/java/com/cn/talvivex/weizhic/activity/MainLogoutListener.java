/*
 * Logout handler for the main activity. A click clears the SDK agent's data for this context,
 * cancels notifications, unbinds and stops push, and then exits the app through the activity
 * stack.
 */
package com.cn.talvivex.weizhic.activity;

import android.view.View;

import com.cn.talvivex.weizhic.base.stack.ActivityStack;
import com.thirdparty.sdk.SdkAgent;
import com.valvitec.im.business.PushBusiness;
import com.valvitec.im.lib.util.NotificationHelper;

// 选择注销时
final class MainLogoutListener implements View.OnClickListener {
  final MainActivity activity;

  MainLogoutListener(MainActivity activity)
  {
	  this.activity = activity;
  }

  @Override
public final void onClick(View paramView)
  {
    SdkAgent.clear(activity);
    NotificationHelper.cancelAll(activity);
    PushBusiness.getInstance();
    PushBusiness.unbind();
    PushBusiness.getInstance();
    PushBusiness.stop();
    // Exiting comes last, so push and notifications are already shut down when the app leaves.
    ActivityStack.getInstance();
    ActivityStack.exitApp();
  }
}
