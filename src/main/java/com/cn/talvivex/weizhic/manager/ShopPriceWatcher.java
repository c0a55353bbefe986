/*
 * Applies the cost watcher's typing rules to the second price field, wzPriceEdit. A leading point
 * clears the field, more than two decimals are cut, and whole numbers are capped at 9 characters.
 * A leading zero not followed by a point is reduced to "0". Each setText calls this watcher again,
 * so rewritten text is checked once more.
 */
package com.cn.talvivex.weizhic.manager;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class ShopPriceWatcher implements TextWatcher {

    final AddShopsActivity activity;

    ShopPriceWatcher(AddShopsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s) && '.' == s.charAt(0)) {
            this.activity.wzPriceEdit.setText("");
        }
        if (s.toString().contains(".")) {
            // This counts the digits after the point: "3.141" gives 5-1-1=3, which is over 2, so
            // the text becomes "3.14".
            final int decimalPointPos = s.length() - 1 - s.toString().indexOf(".");
            if (decimalPointPos > 2) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                // setText re-enters this watcher, which may change the text again, so the cursor
                // goes to the end of whatever the field holds afterwards.
                this.activity.wzPriceEdit.setText(s);
                this.activity.wzPriceEdit.setSelection(this.activity.wzPriceEdit.getText().length());
            }
        } else if (s.length() > 9) {
            // e.g. "1234567890" becomes "123456789", and the cursor goes to the field's length for
            // the same reason as above.
            this.activity.wzPriceEdit.setText(s.toString().subSequence(0, 9));
            this.activity.wzPriceEdit.setSelection(this.activity.wzPriceEdit.getText().length());
        }

        // This check runs on s even after a rewrite above; "07" ends as "0" with the cursor after
        // it.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1
                && !s.toString().substring(1, 2).equals(".")) {
            this.activity.wzPriceEdit.setText(s.subSequence(0, 1));
            this.activity.wzPriceEdit.setSelection(1);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {

    }

    @Override
    public final void afterTextChanged(Editable paramEditable) {

    }
}
