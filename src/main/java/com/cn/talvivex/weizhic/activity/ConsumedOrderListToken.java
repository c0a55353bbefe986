/*
 * Subclassing TypeToken keeps the List<ConsumedOrderBean> type argument at run time, so Gson can
 * parse a JSON array into that list.
 */
package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.bean.ConsumedOrderBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class ConsumedOrderListToken extends TypeToken<List<ConsumedOrderBean>>
{
  final ConsumedOrderActivity activity;

  ConsumedOrderListToken(ConsumedOrderActivity paramConsumedOrderActivity)
  {
    this.activity = paramConsumedOrderActivity;
  }
}
