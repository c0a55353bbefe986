/*
 * Load-more callback that asks MoneyDetailActivity for the next detail page, leaving page and the
 * list to the activity.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import com.cn.talvivex.weizhic.view.LoadMoreListener;

final class MoneyDetailLoadListener implements LoadMoreListener {
	final MoneyDetailActivity activity;

	MoneyDetailLoadListener(MoneyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		// page 已在上次成功返回后前进
		this.activity.requestDetail();
	}
}
