/*
 * Callback the pull view calls once per upward pull at the list's end, passing itself.
 */
package com.cn.talvivex.weizhic.view.widget;

/** Told when a PullToRefreshView is pulled up at its bottom. */
public interface OnLoadMoreListener {
	void onLoadMore(PullToRefreshView view);
}
