/*
 * Caches a category row's name text, background container and action icon.
 */
package com.cn.talvivex.weizhic.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class TypeViewHolder {
    public ImageView deleteIcon;
    public TextView nameText;
    public RelativeLayout container;
}
