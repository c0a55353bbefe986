package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.view.RefreshListener;

final class ConsumedOrderRefreshListener
  implements RefreshListener
{
  final ConsumedOrderActivity activity;

  ConsumedOrderRefreshListener(ConsumedOrderActivity paramConsumedOrderActivity)
  {
    this.activity = paramConsumedOrderActivity;
  }

  public final void onRefresh()
  {
    // A pending load-more request is cancelled, and old rows are cleared (the list view told of
    // it) and paging is reset before the request, so a refresh starts from empty.
    this.activity.httpRequest.cancel();
    this.activity.orders.clear();
    this.activity.adapter.notifyDataSetChanged();
    this.activity.page = 1;
    this.activity.requestOrders();
  }
}
