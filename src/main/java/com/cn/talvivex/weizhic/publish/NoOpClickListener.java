/*
 * Click listener whose onClick does nothing, for use wherever a listener is required but a click
 * should have no effect.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

    final Upload3HourCouponActivity activity;

    NoOpClickListener(Upload3HourCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
