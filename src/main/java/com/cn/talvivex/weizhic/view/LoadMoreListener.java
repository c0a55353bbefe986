/*
 * Callback that asks the owner to fetch and append the next page of rows.
 */
package com.cn.talvivex.weizhic.view;

/**
 * 加载更多监听器
 * 
 */
public interface LoadMoreListener {

	void onLoadMore();
}
