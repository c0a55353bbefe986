/*
 * Handles load-more on the recently uploaded broadcasts list, and fetches the next batch only when
 * NetworkHelper reports a connection.
 */
package com.cn.talvivex.weizhic.publish;

import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.view.LoadMoreListener;

final class BroadcastRecentlyUploadLoadListener implements LoadMoreListener {
    final BroadcastRecentlyUploadActivity activity;

    BroadcastRecentlyUploadLoadListener(BroadcastRecentlyUploadActivity broadcastRecentlyUploadActivity) {
        activity = broadcastRecentlyUploadActivity;
    }

    @Override
    public final void onLoadMore() {
        if (NetworkHelper.getInstance(activity).isNetworkConnected()) {
            activity.loadBroadcasts();
            return;
        }
        // Without a network, loadBroadcasts is never called, so the footer's loading state has to
        // be ended here after the warning toast.
        activity.showToast("请检查网络");
        activity.listView.onLoadMoreComplete();
    }
}
