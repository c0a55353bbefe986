/*
 * Pull-to-refresh for the nearby-shop list.
 */
package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.view.RefreshListener;

final class ClamNearshopRefreshListener
  implements RefreshListener
{
  final ClamNearshopActivity activity;

  ClamNearshopRefreshListener(ClamNearshopActivity paramClamNearshopActivity)
  {
    this.activity = paramClamNearshopActivity;
  }

  public final void onRefresh()
  {
    if (!this.activity.networkChecker.isNetworkConnected())
    {
      this.activity.showToast("请检查网络");
      ClamNearshopActivity.shopListView.onRefreshComplete();
      return;
    }
    // With a network, paging is reset and locating starts again. The refresh finishes later, when
    // ClamNearshopLocationHandler gets the new location and triggers the search.
    ClamNearshopActivity.resetPaging(this.activity);
    this.activity.startLocating();
  }
}
