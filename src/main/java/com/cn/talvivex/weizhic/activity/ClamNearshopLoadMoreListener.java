/*
 * Decides what happens when the shop list asks for another page.
 */
package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.view.LoadMoreListener;

final class ClamNearshopLoadMoreListener
  implements LoadMoreListener
{
  final ClamNearshopActivity activity;

  ClamNearshopLoadMoreListener(ClamNearshopActivity paramClamNearshopActivity)
  {
    this.activity = paramClamNearshopActivity;
  }

  public final void onLoadMore()
  {
    // With no network, the list is told that loading has finished right away, so it leaves its
    // loading state.
    if (!this.activity.networkChecker.isNetworkConnected())
    {
      this.activity.showToast("请检查网络");
      ClamNearshopActivity.shopListView.onLoadMoreComplete();
    }
    else if (this.activity.pageIndex <= this.activity.totalPage)
    {
      if (this.activity.pageIndex >= 1)
      {
        this.activity.searchShops();
      }
      else
      {
        this.activity.showToast("没有更多商铺");
        ClamNearshopActivity.shopListView.onLoadMoreComplete();
      }
    }
    else
    {
      this.activity.showToast("没有更多商铺");
      ClamNearshopActivity.shopListView.onLoadMoreComplete();
    }
  }
}
