package com.cn.talvivex.weizhic.publish;

import android.widget.CompoundButton;

import com.cn.talvivex.weizhic.R;

final class GamesCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final UploadGamesRedEnvelope activity;

    GamesCheckedChangeListener(UploadGamesRedEnvelope activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the gift checkbox is handled; any other checkbox using this listener is ignored.
        switch (buttonView.getId()) {
            case R.id.games_gift_check:
                // Passes the new checked state straight through.
                activity.onProvideGiftChanged(isChecked);
                break;
            default:
                break;

        }
    }

}
