package com.cn.talvivex.weizhic.fragment;

import com.cn.talvivex.weizhic.view.LoadMoreListener;

/**
 * Load-more callback for BookingPageFragment; hideLoading() requests the next page, pageNo.
 */
final class BookingLoadListener implements LoadMoreListener {

    final BookingPageFragment fragment;

    BookingLoadListener(BookingPageFragment bookingpagefragment) {
        fragment = bookingpagefragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.hideLoading();
    }
}
