/*
 * On pull-to-refresh, empties withdrawList and resets the page counter through resetPage before
 * calling loadWithdraws, so the reload does not append to the old entries.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import com.cn.talvivex.weizhic.view.RefreshListener;

final class WalletWithdrawRetryListener implements RefreshListener {
	final WalletWithdrawActivity activity;

	WalletWithdrawRetryListener(WalletWithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		this.activity.withdrawList.clear();
		WalletWithdrawActivity.resetPage(this.activity);
		this.activity.loadWithdraws();
	}
}
