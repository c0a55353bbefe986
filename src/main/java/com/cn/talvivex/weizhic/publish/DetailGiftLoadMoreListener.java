/*
 * Load-more handler for DetailGiftInfoActivity's list. Offline, it quietly stops loading. While
 * page has not passed totalPage, it loads more records, or shows the empty state if the user
 * preference "isLoadOver" is "1". Past the last page, it stores "1" under that key, shows a toast
 * and stops.
 */
package com.cn.talvivex.weizhic.publish;

import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.view.LoadMoreListener;

final class DetailGiftLoadMoreListener implements LoadMoreListener {

    final DetailGiftInfoActivity activity;

    DetailGiftLoadMoreListener(DetailGiftInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {

        if (!NetworkHelper.getInstance(activity).isNetworkConnected()) {
            activity.listView.stopLoadingMore();
            return;
        }

        // For example, with totalPage 3, page 3 still loads, while page 4 takes the else branch
        // and marks loading as finished.
        if (activity.page <= activity.totalPage) {

            // getString defaults to "", so a missing key counts as not finished.
            boolean isLoadOver = IApplication.getInstance().getUserPrefs().getString("isLoadOver", "")
                    .equals("1");

            if (!isLoadOver) {
                activity.loadUsageRecords();
            } else {
                activity.showEmpty();
            }


        } else {
            IApplication.getInstance().putUserString("isLoadOver", "1"); // 标志加载完成
            activity.showToast("没有更多数据");
            activity.listView.stopLoadingMore();
        }

    }
}
