/*
 * Confirm button handler for the keyword delete dialog: it removes the keyword at the captured
 * position and refreshes the adapter.
 */
package com.cn.talvivex.weizhic.manager;

import android.view.View;

final class KeywordDeleteClickListener implements View.OnClickListener {

    private final int position;
    final KeywordLongClickListener parent;

    KeywordDeleteClickListener(KeywordLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The position is fixed when the dialog opens, and remove(int) shifts every later keyword
        // down by one.
        this.parent.activity.keywords.remove(this.position);
        this.parent.activity.keywordAdapter.setItems(this.parent.activity.keywords);
        this.parent.activity.keywordAdapter.notifyDataSetChanged();
    }
}
