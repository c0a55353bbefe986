/*
 * Updates the character counter for the long text input on every change, against a limit of 106
 * characters. Past the limit it shows a warning and colours the count red, but the text itself is
 * never cut.
 */
package com.cn.talvivex.weizhic.manager;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

import com.cn.talvivex.weizhic.utils.ToastUtils;

final class LongTextWatcher implements TextWatcher {

    final UpdateLongTextMSGActivity activity;

    LongTextWatcher(UpdateLongTextMSGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        int length = 106;
        // The count is taken from the edit field rather than from s, so it always reflects the
        // whole current text.
        final String str = this.activity.inputEdit.getText().toString();
        // For 50 characters the counter reads "50/106".
        final String str1 = new StringBuilder(String.valueOf(str.length())).append("/").append(length).toString();
        if (str.length() > length) {
            ToastUtils.showWarning(this.activity, "已超过" + (str.length() - length) + "个字！");

            final SpannableStringBuilder builder = new SpannableStringBuilder(str1);
            final ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);

            // The first three characters are red, which covers the whole count for lengths 107 to
            // 999. e.g. 110 characters give "110/106" with "110" in red, and the toast says 4
            // characters over.
            builder.setSpan(span, 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            this.activity.countView.setText(builder);
        } else {
            this.activity.countView.setText(str1);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
