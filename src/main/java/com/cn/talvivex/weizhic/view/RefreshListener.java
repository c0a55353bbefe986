/*
 * Callback that asks the owner to reload the list data from the start.
 */
package com.cn.talvivex.weizhic.view;

/**
 * 下拉刷新监听器
 * 
 */
public interface RefreshListener {

	void onRefresh();
}
