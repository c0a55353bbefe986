package com.cn.talvivex.weizhic.publish;

import android.view.View;

/**
 * Reruns the activity's load through requestFreeRedPackets when the view is tapped.
 */
final class WelecomeGamesRetryListener implements View.OnClickListener {
    final WelecomeGamesActivity activity;

    WelecomeGamesRetryListener(WelecomeGamesActivity welecomeGamesActivity) {
        activity = welecomeGamesActivity;
    }

    @Override
    public final void onClick(View view) {
        WelecomeGamesActivity.requestFreeRedPackets(activity);
    }
}
