/*
 * Reacts to the provide-gift switch on UploadGamesRedEnvelope. It updates the screen through
 * switchProvideGift and saves the new state as the user boolean "provideStatus".
 */
package com.cn.talvivex.weizhic.publish;

import android.widget.CompoundButton;

import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;

final class GamesCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final UploadGamesRedEnvelope activity;

    GamesCheckedChangeListener(UploadGamesRedEnvelope activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switching on the view id lets one listener serve several buttons; only
        // R.id.isProvideGift has any effect, and other ids are ignored.
        switch (buttonView.getId()) {
            case R.id.isProvideGift:
                UploadGamesRedEnvelope.switchProvideGift(activity, isChecked);
                IApplication.getInstance().putUserBoolean("provideStatus", isChecked);
                break;
            default:
                break;

        }
    }

}
