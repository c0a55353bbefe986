/*
 * Load-more handler for DealRecordActivity's list. With no network it shows a toast and ends the
 * loading-more state. Otherwise it asks the activity to fetch more records.
 */
package com.cn.talvivex.weizhic.publish;

import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.view.LoadMoreListener;

final class DealRecordLoadMoreListener implements LoadMoreListener {

    final DealRecordActivity activity;

    DealRecordLoadMoreListener(DealRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {

        if (!NetworkHelper.getInstance(activity).isNetworkConnected()) {
            activity.showToast("请检查网络");
            // Ending loading-more before the early return keeps the list from staying in its
            // loading state when nothing will be fetched.
            activity.listView.stopLoadingMore();
            return;
        }

        DealRecordActivity.loadRecords(activity);

    }
}
