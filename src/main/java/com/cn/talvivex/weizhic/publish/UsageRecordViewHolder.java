/*
 * Keeps the nickname and time views of one usage record row in the row's tag, so getView can reuse
 * them without looking them up again.
 */
package com.cn.talvivex.weizhic.publish;

import android.widget.TextView;

final class UsageRecordViewHolder {
    final UsageRecordAdapter adapter;
    TextView nickView;
    TextView timeView;

    UsageRecordViewHolder(UsageRecordAdapter adapter) {
        this.adapter = adapter;
    }
}
