package com.cn.talvivex.weizhic.manager;

import android.widget.CompoundButton;

import com.cn.talvivex.weizhic.R;

/**
 * Passes the shops_price_button toggle state to the activity. Check changes on other buttons are
 * ignored.
 */
final class ShopCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final AddShopsActivity activity;

    ShopCheckedChangeListener(AddShopsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.shops_price_button:
                AddShopsActivity.setPriceEnabled(this.activity, isChecked);
                break;
        }
    }

}
