/*
 * Runnable whose only work is calling requestLayout on its HorizontalListView, so a layout request
 * can be queued like any task.
 */
package com.cn.talvivex.weizhic.view.widget;

/**
 * 布局回调
 *
 */
final class HorizontalListLayoutRunnable implements Runnable {
    
	/**
	 * 所属HorizontalListView对象
	 */
	final HorizontalListView list;

    /**
     * 构造函数 包涵获取HorizontalListView对象
     */
	HorizontalListLayoutRunnable(HorizontalListView _list) {
		list = _list;
	}
	
	@Override 
    public final void run() {
        list.requestLayout();
	}
	
}
