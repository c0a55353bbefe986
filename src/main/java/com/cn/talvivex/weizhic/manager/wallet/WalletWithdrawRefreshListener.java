/*
 * Forwards the withdrawal list's load-more event to the activity's loadWithdraws, leaving the list
 * contents and the page counter untouched.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import com.cn.talvivex.weizhic.view.LoadMoreListener;

final class WalletWithdrawRefreshListener implements LoadMoreListener {
	final WalletWithdrawActivity activity;

	WalletWithdrawRefreshListener(WalletWithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		this.activity.loadWithdraws();
	}
}
