/*
 * Keeps the activity's category selection in step with the first visible row while its list
 * scrolls.
 */
package com.cn.talvivex.weizhic.shop;

import android.widget.AbsListView;

final class BookingScrollListener implements AbsListView.OnScrollListener {
	final BookingListActivity1 activity;
	
	BookingScrollListener(BookingListActivity1 bookinglistactivity1)
    {
        activity = bookinglistactivity1;
    }
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Syncing only happens when the list holds more items than fit on screen; a list whose
		// rows all show never changes the category selection.
		if (totalItemCount > visibleItemCount) { // 当有滚动条的时候
			BookingListActivity1.syncCategorySelection(activity, firstVisibleItem);
		}

	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {

	}
	
}
