/*
 * Forwards each load-more event to ManageNewsActivity.requestList. Unlike the refresh listener, it
 * clears nothing and does not reset paging first.
 */
package com.cn.talvivex.weizhic.manager;

import com.cn.talvivex.weizhic.view.LoadMoreListener;

final class ManageNewsLoadListener implements LoadMoreListener {
	final ManageNewsActivity activity;

	ManageNewsLoadListener(ManageNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.requestList();
	}
}
