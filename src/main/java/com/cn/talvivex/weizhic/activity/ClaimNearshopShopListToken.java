/*
 * Subclassing TypeToken keeps the List<ShopBean> type argument at run time, so Gson can parse a
 * JSON array into a list of shops.
 */
package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.bean.ShopBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class ClaimNearshopShopListToken extends TypeToken<List<ShopBean>>
{
  final ClaimNearshopActivity activity;

  ClaimNearshopShopListToken(ClaimNearshopActivity paramClaimNearshopActivity)
  {
    this.activity = paramClaimNearshopActivity;
  }
}
