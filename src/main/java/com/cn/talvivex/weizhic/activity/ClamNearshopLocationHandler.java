/*
 * Receives a MyLoc result in msg.obj, hides the progress bar, stores the location and shows its
 * address. An empty address clears the label and shows a failure toast without searching.
 * Otherwise it searches when hasMoreData is false and calls loadShops when it is true.
 */
package com.cn.talvivex.weizhic.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.cn.talvivex.weizhic.bean.MyLoc;

final class ClamNearshopLocationHandler extends Handler
{
  final ClamNearshopActivity activity;

  ClamNearshopLocationHandler(ClamNearshopActivity paramClamNearshopActivity)
  {
    this.activity = paramClamNearshopActivity;
  }

  public final void handleMessage(Message paramMessage)
  {
    this.activity.progressBar.setVisibility(View.GONE);
    this.activity.location = ((MyLoc)paramMessage.obj);
    String str = this.activity.location.getAddr();
    if (TextUtils.isEmpty(str))
    {
      this.activity.locatingText.setText("");
      this.activity.showToast("获取城市失败");
      return;
    }
    this.activity.locatingText.setText(str);
    if (!this.activity.hasMoreData)
    {
      this.activity.searchShops();
      return;
    }
    ClamNearshopActivity.loadShops(this.activity);
  }
}
