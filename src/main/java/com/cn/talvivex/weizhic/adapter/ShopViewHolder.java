/*
 * Holds the views of one shop-list row for ShopListAdapter. A title row fills only titleText,
 * while a shop row fills the rest, with titleText bound to a different view. owner is the adapter
 * that created the holder.
 */
package com.cn.talvivex.weizhic.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public final class ShopViewHolder {
    ImageView iconImage;
    ImageView mainImage;
    ImageView couponFlag;
    ImageView discountFlag;
    ImageView onlinePayFlag;
    ImageView redPaperFlag;
    ImageView authFlag;
    ImageView thumbImage;
    ImageView extraImage;
    TextView titleText;
    TextView welcomeText;
    TextView likeText;
    TextView distanceText;
    TextView keywordText;
    TextView addressText;
    TextView shopNameText;
    RatingBar ratingBar;
    final ShopListAdapter owner;

    public ShopViewHolder(ShopListAdapter shopListAdapter) {
        owner = shopListAdapter;
    }
}
