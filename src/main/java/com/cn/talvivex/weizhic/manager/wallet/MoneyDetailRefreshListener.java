/*
 * Pull-to-refresh callback for MoneyDetailActivity that restarts the list from scratch.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import com.cn.talvivex.weizhic.view.RefreshListener;

final class MoneyDetailRefreshListener implements RefreshListener {
	final MoneyDetailActivity activity;

	MoneyDetailRefreshListener(MoneyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		// 下拉刷新从第一页重新加载
		this.activity.dataList.clear();
		// Clearing first and setting page to 1 makes requestDetail fill an empty list from page 1,
		// so old rows are not shown twice.
		this.activity.page = 1;
		this.activity.requestDetail();
	}
}
