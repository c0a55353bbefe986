/*
 * Callback the pull view calls once per downward pull at the list's start, passing itself.
 */
package com.cn.talvivex.weizhic.view.widget;

/** Told when a PullToRefreshView is pulled down at its top. */
public interface OnRefreshListener {
	void onRefresh(PullToRefreshView view);
}
