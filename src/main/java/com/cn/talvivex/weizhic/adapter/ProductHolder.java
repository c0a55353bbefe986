/*
 * Keeps the five views of one ProductAdapter row, reused through the row's tag, along with the
 * adapter that created it.
 */
package com.cn.talvivex.weizhic.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ProductHolder {
  public ImageView image;
  public ImageView checkIcon;
  public TextView name;
  public TextView originalPrice;
  public TextView price;

  final ProductAdapter adapter;

  ProductHolder(ProductAdapter productAdapter) {
    adapter = productAdapter;
  }
}
