/*
 * Cancel button handler for the keyword delete dialog; its onClick is empty, so the keyword list
 * is left untouched.
 */
package com.cn.talvivex.weizhic.manager;

import android.view.View;

final class KeywordCancelClickListener implements View.OnClickListener {

    final KeywordLongClickListener parent;

    KeywordCancelClickListener(KeywordLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
    }

}
