/*
 * Refresh handler for DetailGiftInfoActivity's list. With no network it shows a toast and stops
 * the refresh. Otherwise it resets the activity's page and calls loadUsageRecords.
 */
package com.cn.talvivex.weizhic.publish;

import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.view.RefreshListener;

final class DetailGiftRefreshListener implements RefreshListener {

    final DetailGiftInfoActivity activity;

    DetailGiftRefreshListener(DetailGiftInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {

        if (!NetworkHelper.getInstance(activity).isNetworkConnected()) {
            activity.showToast("请检查网络");
            activity.listView.stopRefreshing();
            return;
        }
        // Only the page counter is reset here; no record list is cleared before loadUsageRecords
        // runs.
        DetailGiftInfoActivity.resetPage(activity);
        activity.loadUsageRecords();
    }
}
