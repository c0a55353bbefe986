/*
 * Reacts to user taps on the red-paper and online-pay toggles by recording the requested state,
 * setting the toggle back, and routing to a confirmation step in WalletAccountActivity.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.widget.CompoundButton;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.view.AlertDialogBuilder;

final class WalletAccountSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final WalletAccountActivity activity;

    WalletAccountSwitchListener(WalletAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only changes made while the button is pressed are handled, which leaves out calls to
        // setChecked made from code.
        if (buttonView.isPressed()) {
            switch (buttonView.getId()) {
                case R.id.tb_redpaper:
                    activity.pendingRedpaper = isChecked;
                    // The toggle is set back to its previous state; the requested state is kept in
                    // pendingRedpaper.
                    activity.redpaperToggle.setChecked(!isChecked);
                    if (isChecked) {
                        // Turning on goes through the agreement dialog for redpaperUrl; turning
                        // off sends the request at once.
                        activity.showAgreementDialog(R.id.tb_redpaper, activity.redpaperUrl);
                        return;
                    } else {
                        activity.requestRedpaper(isChecked);
                        return;
                    }
                case R.id.tb_onlinpay:
                    activity.pendingFlag = isChecked;
                    activity.onlinePayToggle.setChecked(!isChecked);
                    if (isChecked) {
                        activity.showAgreementDialog(R.id.tb_onlinpay, activity.onlinePayUrl);
                        return;
                    } else {
                        // Turning online pay off needs confirmation: the dialog warns that
                        // customers will no longer be able to order online from the shop, and only
                        // its confirm button calls requestOnlinePay(false).
                        new AlertDialogBuilder(activity).builder().setTitle("提示").setMessage("关闭后消费者将不能在贵店在线下单").setPositiveButton("确定", new ConfirmCloseClickListener(this)).setNegativeButton("取消", new CancelClickListener(this)).show();
                        return;
                    }
                default:
                    return;
            }
        }
    }
}
