/*
 * Negative button of the online-payment prompt; the switch stays off because
 * BuyGivePointCheckListener reverted it before showing the prompt.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;

final class BuyGivePointCancelListener implements View.OnClickListener {
    final BuyGivePointCheckListener checkedListener;

    BuyGivePointCancelListener(BuyGivePointCheckListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    @Override
    public final void onClick(View view) {
    }
}
