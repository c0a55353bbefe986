/*
 * Caches the nine views of one shop row, kept as the row's tag, plus a final reference to the
 * adapter that built it.
 */
package com.cn.talvivex.weizhic.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ShopViewHolder2 {
  final ShopListAdapter2 adapter;
  TextView       name, status, address, distance, shopName, storey;
  public TextView storeyLabel;
  public ShopViewHolder2(ShopListAdapter2 shopListAdapter2) {
    adapter =shopListAdapter2;  
  }
  ImageView      badge;
  ImageView      image;
}
