/*
 * Intercepts user toggles of the buy-give switch and routes each one through a confirmation
 * dialog. The switch is flipped back at once, and the dialog's buttons decide whether the change
 * sticks. Turning on with onlinePay "1" shows a notice whose button applies the change, and
 * turning on without it offers to open wallet settings. Turning off asks for confirmation before
 * disabling.
 */
package com.cn.talvivex.weizhic.publish;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.cn.talvivex.weizhic.view.AlertDialogBuilder;

final class BuyGivePointCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BuyGivePointActivity activity;

    BuyGivePointCheckListener(BuyGivePointActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton switchButton, boolean checked) {
        // isPressed limits handling to touches on the switch, so setChecked calls made from dialog
        // buttons do not open new dialogs. With an empty onlinePay, the toggle is neither reverted
        // nor confirmed.
        if (switchButton.isPressed() && !TextUtils.isEmpty(activity.onlinePay)) {
            boolean online = "1".equals(activity.onlinePay);
            // Revert the switch until the user confirms in the dialog
            activity.switchButton.setChecked(!checked);
            if (checked) {
                if (online) {
                    new AlertDialogBuilder(activity).builder().setTitle("提示")
                            .setMessage("参与\"买送活动\"后,您的每笔在线交易订单(特价订单除外)都将按照您设置的比例扣除相应的活动费用. ")
                            .setPositiveButton("好", new BuyGivePointConfirmListener(this, View.VISIBLE)).show();
                } else {
                    new AlertDialogBuilder(activity).builder().setMessage("参与本活动,需允许用户在线支付.现在设置?")
                            .setNegativeButton("暂不设置", new BuyGivePointCancelListener(this))
                            .setPositiveButton("去设置", new BuyGivePointWalletListener(this)).show();
                }
            } else {
                new AlertDialogBuilder(activity).builder().setMessage("您确定不参与“买多少送多少”活动了吗？")
                        .setNegativeButton("取消", new BuyGivePointCancelDialogListener(this))
                        .setPositiveButton("确定", new BuyGivePointDisableListener(this, View.GONE)).show();
            }
        }
    }
}
