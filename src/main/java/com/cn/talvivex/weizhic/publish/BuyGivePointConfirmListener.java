/*
 * Positive button of the notice shown when the switch is turned on with online payment: it
 * re-checks the switch, applies the given visibility (VISIBLE from the check listener) to
 * rateLayout, and sets changed without sending anything itself.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;

final class BuyGivePointConfirmListener implements View.OnClickListener {
    final BuyGivePointCheckListener checkedListener;
    private final int visibility;

    BuyGivePointConfirmListener(BuyGivePointCheckListener checkedListener, int visibility) {
        this.checkedListener = checkedListener;
        this.visibility = visibility;
    }

    @Override
    public final void onClick(View view) {
        checkedListener.activity.switchButton.setChecked(true);
        checkedListener.activity.rateLayout.setVisibility(this.visibility);
        checkedListener.activity.changed = true;
    }
}
