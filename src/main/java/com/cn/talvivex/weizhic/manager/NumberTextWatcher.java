/*
 * Caps the length of the number input by its first character: 11 when the text starts with "1",
 * otherwise 12.
 */
package com.cn.talvivex.weizhic.manager;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;

final class NumberTextWatcher implements TextWatcher {

    final UpdateNumberMSGActivity activity;

    NumberTextWatcher(UpdateNumberMSGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        final String str = this.activity.inputEdit.getText().toString();

        // Empty text leaves whatever length filter was set last in place.
        if (!TextUtils.isEmpty(str)) {
            final String str1 = str.substring(0, 1);
            int length = 12;

            if (str1.equals("1")) {
                length = 11;
            } else {
                length = 12;
            }
            // setFilters replaces every filter on the field, and the cap applies to further input.
            // e.g. replacing a leading "1" with "0" raises the cap from 11 to 12.
            this.activity.inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
