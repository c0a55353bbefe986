/*
 * Text watcher for the rate input that saves the text before every edit, so that onTextChanged can
 * roll an edit back.
 */
package com.cn.talvivex.weizhic.publish;

import android.text.Editable;
import android.text.TextWatcher;

final class BuyGivePointTextWatcher implements TextWatcher {
    final BuyGivePointActivity activity;
    private String lastText;

    BuyGivePointTextWatcher(BuyGivePointActivity buyGivePointActivity) {
        activity = buyGivePointActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        lastText = charSequence.toString();
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // A leading zero is rejected by restoring the previous text
        if (charSequence.toString().startsWith("0")) {
            // For example, "5" edited to "05" is reset to "5". The restoring setText runs the
            // watcher again, but the restored text no longer starts with "0", so the watcher does
            // not loop.
            activity.rateInput.setText(lastText);
        }
    }
}
