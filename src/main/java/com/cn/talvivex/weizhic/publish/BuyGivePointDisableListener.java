/*
 * Positive button of the opt-out dialog: it unchecks the switch, applies the given visibility
 * (GONE from the check listener) to rateLayout, and then sends the disable through updateBuyGive
 * with "0" and an empty content.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;

final class BuyGivePointDisableListener implements View.OnClickListener {
    final BuyGivePointCheckListener checkedListener;
    private final int visibility;

    BuyGivePointDisableListener(BuyGivePointCheckListener checkedListener, int visibility) {
        this.checkedListener = checkedListener;
        this.visibility = visibility;
    }

    @Override
    public final void onClick(View view) {
        checkedListener.activity.switchButton.setChecked(false);
        checkedListener.activity.rateLayout.setVisibility(this.visibility);
        BuyGivePointActivity.updateBuyGive(checkedListener.activity, "0", "");
    }
}
