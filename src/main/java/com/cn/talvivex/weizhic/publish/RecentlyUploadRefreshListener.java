/*
 * Refresh handler for RecentlyUploadActivity. Offline, it shows a toast and stops refreshing.
 * Online, it empties redPackets, resets the page and then calls requestBudgetList, the same call
 * that load-more uses.
 */
package com.cn.talvivex.weizhic.publish;

import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.view.RefreshListener;

final class RecentlyUploadRefreshListener implements RefreshListener {

    final RecentlyUploadActivity activity;

    RecentlyUploadRefreshListener(RecentlyUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {

        if (!NetworkHelper.getInstance(activity).isNetworkConnected()) {
            activity.showToast("请检查网络");
            activity.listView.stopRefreshing();
            return;
        }
        // Clearing the list and resetting the page first make requestBudgetList start over,
        // whereas load-more calls it without these steps.
        activity.redPackets.clear();
        RecentlyUploadActivity.resetPage(activity);
        activity.requestBudgetList();


    }
}
