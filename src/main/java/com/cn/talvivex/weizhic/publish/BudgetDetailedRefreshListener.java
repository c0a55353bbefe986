/*
 * Pull-to-refresh for budget details: with a connection it resets paging and requests again, and
 * without one it warns and stops the refresh indicator.
 */
package com.cn.talvivex.weizhic.publish;

import com.cn.talvivex.weizhic.view.RefreshListener;

final class BudgetDetailedRefreshListener implements RefreshListener {
    final BudgetDetailedActivity activity;

    BudgetDetailedRefreshListener(BudgetDetailedActivity budgetDetailedActivity) {
        activity = budgetDetailedActivity;
    }

    @Override
    public final void onRefresh() {
        if (activity.dialog.isNetworkConnected()) {
            // resetPaging runs first so that requestBudgetDetail works from the reset page state.
            activity.resetPaging();
            activity.requestBudgetDetail();
            return;
        }
        activity.showToast("请检查网络");
        activity.listView.stopRefresh();
    }
}
