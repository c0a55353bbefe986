/*
 * Adapter observer for a HorizontalListView. A data change sets dataChanged, and invalidation
 * resets the list. Both then redraw and request a layout.
 */
package com.cn.talvivex.weizhic.view.widget;

import android.database.DataSetObserver;

/**
 * 数据变化观察程序
 * 
 */
final class HorizontalListDataObserver extends DataSetObserver {
	/**
	 * 所属HorizontalListView
	 */
	final HorizontalListView list;

    /**
     * 构造函数，获取HorizontalListView对象
     */
	HorizontalListDataObserver(HorizontalListView _list) {
		list = _list;
	}

    /**
     * 数据变化回调
     */
	@Override 
    public final void onChanged() {
		// Locks on the list, the same monitor the gesture listener holds when it updates scrollX.
		synchronized(list) {
			list.dataChanged = true;
		}
		
		// you never know...
		list.invalidate();
		list.requestLayout();
	}

    /**
     * 数据失效回调
     */
	@Override 
    public final void onInvalidated() {
		// Unlike onChanged, this resets the list's state rather than only flagging new data.
		list.resetAndRelayout();
		
		// you never know...
		list.invalidate();
		list.requestLayout();
	}
	
}
