/*
 * On refresh it clears the messages, resets paging and then requests the list. That order means
 * the request starts from reset paging into an empty list.
 */
package com.cn.talvivex.weizhic.manager;

import com.cn.talvivex.weizhic.view.RefreshListener;

final class ManageNewsRefreshListener implements RefreshListener {
	final ManageNewsActivity activity;

	ManageNewsRefreshListener(ManageNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.messages.clear();
		activity.resetPaging();
		activity.requestList();
	}
}
