/*
 * Loads the next page of budget details while pages remain. Once pageIndex passes totalPage, it
 * records "isLoadOver" as "1" in the user preferences and turns off further pull and auto loading
 * on the list.
 */
package com.cn.talvivex.weizhic.publish;

import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.view.LoadMoreListener;

final class BudgetDetailedLoadMoreListener implements LoadMoreListener {
    final BudgetDetailedActivity activity;

    BudgetDetailedLoadMoreListener(BudgetDetailedActivity budgetDetailedActivity) {
        activity = budgetDetailedActivity;
    }

    @Override
    public final void onLoadMore() {
        if (activity.dialog.isNetworkConnected()) {
            // With totalPage 3, a pageIndex of 3 still requests, while a pageIndex of 4 takes the
            // end-of-data branch below.
            if (activity.pageIndex <= activity.totalPage) {
                // A stored "isLoadOver" of "1", left by an earlier end-of-data pass, shows the
                // empty view instead of sending another request.
                if (IApplication.getInstance().getUserPrefs().getString("isLoadOver", "").equals("1")) {
                    activity.showEmptyView();
                } else {
                    activity.requestBudgetDetail();
                }
            } else {
                IApplication.getInstance().putUserString("isLoadOver", "1");
                activity.showToast("没有更多消息");
                activity.listView.stopRefresh();
                activity.listView.setPullLoadEnable(false);
                activity.listView.setAutoLoadEnable(false);
                activity.listView.hideFooter();
            }
        } else {
            activity.showToast("网络出现异常");
            activity.listView.stopLoadMore();
        }
    }
}
