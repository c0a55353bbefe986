/*
 * Close button handler; like the back listener, it passes the activity to its own removeActivity.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;

final class BuyGivePointCloseListener implements View.OnClickListener {
    final BuyGivePointActivity activity;

    BuyGivePointCloseListener(BuyGivePointActivity buyGivePointActivity) {
        activity = buyGivePointActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.removeActivity(activity);
    }
}
