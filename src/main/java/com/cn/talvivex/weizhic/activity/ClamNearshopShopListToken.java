/*
 * Subclassing TypeToken keeps List<ShopBean> at run time, so Gson can turn a JSON array of shops
 * into that list.
 */
package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.bean.ShopBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class ClamNearshopShopListToken extends TypeToken<List<ShopBean>>
{
  final ClamNearshopActivity activity;

  ClamNearshopShopListToken(ClamNearshopActivity paramClamNearshopActivity)
  {
    this.activity = paramClamNearshopActivity;
  }
}
