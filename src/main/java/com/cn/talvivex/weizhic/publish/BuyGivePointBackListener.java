/*
 * Back button handler for the buy-give screen; it passes the activity to its own removeActivity,
 * the same call BuyGivePointCloseListener makes.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;

final class BuyGivePointBackListener implements View.OnClickListener {
    final BuyGivePointActivity activity;

    BuyGivePointBackListener(BuyGivePointActivity buyGivePointActivity) {
        activity = buyGivePointActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.removeActivity(activity);
    }
}
