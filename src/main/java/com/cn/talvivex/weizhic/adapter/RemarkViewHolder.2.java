/*
 * Caches the views of one remark row so a recycled row can be rebound without repeating
 * findViewById lookups. owner is the adapter that created the holder.
 */
package com.cn.talvivex.weizhic.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class RemarkViewHolder {
    ImageView imageView;
    TextView nameText;
    TextView timeText;
    TextView shopNameText;
    TextView scoreText;
    TextView answerText;
    TextView countText;
    TextView environmentText;
    TextView qualityText;
    TextView serviceText;
    TextView descText;
    TextView contentText;
    final RemarkListAdapter owner;

    RemarkViewHolder(RemarkListAdapter remarkListAdapter) {
        owner = remarkListAdapter;
    }
}
