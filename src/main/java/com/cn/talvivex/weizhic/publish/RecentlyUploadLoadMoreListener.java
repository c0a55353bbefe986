/*
 * Load-more handler for RecentlyUploadActivity's list. Offline, it shows a toast and ends the
 * loading-more state. Online, it calls requestBudgetList without clearing redPackets, so more
 * items are fetched onto the current list.
 */
package com.cn.talvivex.weizhic.publish;

import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.view.LoadMoreListener;

final class RecentlyUploadLoadMoreListener implements LoadMoreListener {

    final RecentlyUploadActivity activity;

    RecentlyUploadLoadMoreListener(RecentlyUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {

        if (!NetworkHelper.getInstance(activity).isNetworkConnected()) {
            activity.showToast("请检查网络");
            activity.listView.stopLoadingMore();
            return;
        }
        activity.requestBudgetList();

    }
}
