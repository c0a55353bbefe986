/*
 * Click listener with an empty onClick; a view given it is made clickable, so taps are absorbed
 * with no effect.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;

final class BuyGivePointNoopListener implements View.OnClickListener {
    final BuyGivePointActivity activity;

    BuyGivePointNoopListener(BuyGivePointActivity buyGivePointActivity) {
        activity = buyGivePointActivity;
    }

    @Override
    public final void onClick(View view) {
    }
}
