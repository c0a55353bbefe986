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
    // Old rows are cleared and paging is reset before the request, so a refresh starts from empty.
    this.activity.orders.clear();
    this.activity.page = 1;
    this.activity.requestOrders();
  }
}
