/*
 * Pull-to-refresh callback for BookingPageFragment: it empties orderList, resets pageNo to 1 and
 * calls hideLoading(), so the list is rebuilt starting from page one.
 */
package com.cn.talvivex.weizhic.fragment;

import com.cn.talvivex.weizhic.view.RefreshListener;

final class BookingRefreshListener implements RefreshListener {


    final BookingPageFragment fragment;

    BookingRefreshListener(BookingPageFragment bookingpagefragment) {
        fragment = bookingpagefragment;
    }

    @Override
    public final void onRefresh() {
        fragment.orderList.clear();
        fragment.pageNo = 1;
        fragment.hideLoading();
    }
}
