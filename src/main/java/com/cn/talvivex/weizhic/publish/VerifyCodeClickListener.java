/*
 * Confirm handler for the payment verification dialog. It trims the typed code, and only when it
 * is exactly six characters long calls requestBuy with the order number and that code, then
 * dismisses the dialog.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;
import android.widget.EditText;

/**
 * 支付验证码确定按钮点击事件
 */
final class VerifyCodeClickListener implements View.OnClickListener {


    final BuyRedPacketActivity activity;

    private final DialogHelper dialogHelper;
    private final String orderNo;
    private final EditText codeInput;

    VerifyCodeClickListener(BuyRedPacketActivity activity, EditText codeInput, String orderNo, DialogHelper dialogHelper) {
        this.activity = activity;
        this.codeInput = codeInput;
        this.orderNo = orderNo;
        this.dialogHelper = dialogHelper;
    }

    @Override
    public final void onClick(View v) {

        String code = codeInput.getText().toString().trim();
        // Trimming happens first, so " 123456 " passes. Any other length, such as "12345", does
        // nothing and leaves the dialog open.
        if (code.length() == 6) {
            activity.requestBuy(orderNo, code);
            dialogHelper.dismiss();
        }

    }


}
