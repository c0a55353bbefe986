/*
 * Pull-to-refresh handler that grows TalkActivity.pageSize by 15 and reloads that many messages,
 * keeping the scroll position; 15 becomes 30, then 45.
 */
package com.valvitec.im.business.ui;

import com.valvitec.im.business.ui.view.xlistview.RefreshListener;

final class TalkLoadMoreListener implements RefreshListener{
	final TalkActivity activity;
	TalkLoadMoreListener(final TalkActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		this.activity.pageSize = (15 + this.activity.pageSize);
		this.activity.loadMessages(this.activity.pageSize, true);
	}
}
