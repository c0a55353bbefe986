/*
 * Refresh handler for DealRecordActivity's list. Offline, it shows a toast and stops refreshing.
 * Online, it clears the shared records list, resets the page and reloads.
 */
package com.cn.talvivex.weizhic.publish;

import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.view.RefreshListener;

final class DealRecordRefreshListener implements RefreshListener {

    final DealRecordActivity activity;

    DealRecordRefreshListener(DealRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {

        if (!NetworkHelper.getInstance(activity).isNetworkConnected()) {
            activity.showToast("请检查网络");
            activity.listView.stopRefreshing();
            return;
        }

        // The list is emptied and the page reset before loadRecords runs, so the load starts over
        // instead of continuing from the last page.
        activity.records.clear();
        DealRecordActivity.resetPage(activity);
        DealRecordActivity.loadRecords(activity);

    }
}
