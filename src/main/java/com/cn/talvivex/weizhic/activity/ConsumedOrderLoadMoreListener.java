/*
 * Passes every load-more event straight to ConsumedOrderActivity.requestOrders, without checking
 * the network or page count first.
 */
package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.view.LoadMoreListener;

final class ConsumedOrderLoadMoreListener
  implements LoadMoreListener
{
  final ConsumedOrderActivity activity;

  ConsumedOrderLoadMoreListener(ConsumedOrderActivity paramConsumedOrderActivity)
  {
    this.activity = paramConsumedOrderActivity;
  }

  public final void onLoadMore()
  {
    this.activity.requestOrders();
  }
}
