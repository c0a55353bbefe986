/*
 * Pull-to-refresh for the recently uploaded broadcasts list: with a connection it empties the list
 * and resets paging before loading again, and otherwise it warns and closes the refresh header.
 */
package com.cn.talvivex.weizhic.publish;

import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.view.RefreshListener;

final class BroadcastRecentlyUploadRefreshListener implements RefreshListener {
    final BroadcastRecentlyUploadActivity activity;

    BroadcastRecentlyUploadRefreshListener(BroadcastRecentlyUploadActivity broadcastRecentlyUploadActivity) {
        activity = broadcastRecentlyUploadActivity;
    }

    @Override
    public final void onRefresh() {
        if (NetworkHelper.getInstance(activity).isNetworkConnected()) {
            // Clearing and resetting must come before loadBroadcasts, so the load starts from the
            // reset list and page state.
            activity.broadcastList.clear();
            BroadcastRecentlyUploadActivity.resetPage(activity);
            activity.loadBroadcasts();
            return;
        }
        activity.showToast("请检查网络");
        activity.listView.onRefreshComplete();
    }
}
