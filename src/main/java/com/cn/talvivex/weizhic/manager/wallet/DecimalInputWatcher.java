/*
 * Keeps the amount field in a money format as the user types: no leading point, at most two
 * decimal places and no leading zero before another digit.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class DecimalInputWatcher implements TextWatcher {
    final WalletApplyActivity activity;

    DecimalInputWatcher(WalletApplyActivity walletApplyActivity) {
        this.activity = walletApplyActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // A leading point clears the field, so ".5" becomes empty.
        if (!TextUtils.isEmpty(charSequence) && '.' == charSequence.charAt(0)) {
            this.activity.amountEdit.setText("");
        }
        // Counts the digits after the point; for "12.345" that is 6 - 1 - 2 = 3, over the limit,
        // so the text is cut to "12.34" and the cursor moved to its end.
        if (charSequence.toString().contains(".") && (charSequence.length() - 1) - charSequence.toString().indexOf(".") > 2) {
            charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
            this.activity.amountEdit.setText(charSequence);
            this.activity.amountEdit.setSelection(charSequence.length());
        }
        // "05" collapses to "0", while "0.5" is kept because its second character is the point.
        if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1 && !charSequence.toString().substring(1, 2).equals(".")) {
            this.activity.amountEdit.setText(charSequence.subSequence(0, 1));
            this.activity.amountEdit.setSelection(1);
        }
    }
}
