/*
 * Click handler that makes the packet scan result activity remove itself, by passing the activity
 * to its own removeActivity method.
 */
package com.cn.talvivex.weizhic.activity;

import android.view.View;

final class PacketResultClickListener implements View.OnClickListener {
  final SacnPacketResultActivity activity;

  PacketResultClickListener(SacnPacketResultActivity sacnPacketResultActivity)
  {
	  this.activity = sacnPacketResultActivity;
  }

  @Override
public final void onClick(View paramView)
  {
	  activity.removeActivity(activity);
  }
}
