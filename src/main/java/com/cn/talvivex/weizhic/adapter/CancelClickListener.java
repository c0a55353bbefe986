/*
 * Handles the negative button of the delete confirmation dialog; it keeps the DeleteClickListener
 * that built it, and its onClick takes no action.
 */
package com.cn.talvivex.weizhic.adapter;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final DeleteClickListener parent;
    CancelClickListener(DeleteClickListener deleteClickListener) {
        this.parent = deleteClickListener;
    }

    @Override
    public void onClick(View v) {

    }

}
