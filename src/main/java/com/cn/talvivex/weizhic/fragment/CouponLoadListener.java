package com.cn.talvivex.weizhic.fragment;

import com.cn.talvivex.weizhic.view.LoadMoreListener;

/**
 * Load-more callback for CouponFragment; it only hides the loading indicator.
 */
final class CouponLoadListener implements LoadMoreListener {

    final CouponFragment fragment;

    CouponLoadListener(CouponFragment couponfragment) {
        fragment = couponfragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.hideLoading();
    }
}
