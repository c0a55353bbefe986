package com.cn.talvivex.weizhic.fragment;

import com.cn.talvivex.weizhic.view.LoadMoreListener;

/**
 * Load-more callback for CouponFragment; hideLoading() requests the next page, pageNo.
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
