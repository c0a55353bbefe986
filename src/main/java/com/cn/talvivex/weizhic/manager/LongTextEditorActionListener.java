/*
 * Editor action handler for the long text input that claims only hardware Enter key events.
 */
package com.cn.talvivex.weizhic.manager;

import android.view.KeyEvent;
import android.widget.TextView;

final class LongTextEditorActionListener implements TextView.OnEditorActionListener {

    final UpdateLongTextMSGActivity activity;

    LongTextEditorActionListener(UpdateLongTextMSGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // soft keyboard actions arrive without a key event
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
