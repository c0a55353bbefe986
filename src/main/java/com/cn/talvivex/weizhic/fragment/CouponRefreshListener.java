/*
 * Pull-to-refresh callback for CouponFragment: clears the loaded coupons, resets pageNo to 1 and
 * calls hideLoading() so loading restarts at the first page.
 */
package com.cn.talvivex.weizhic.fragment;

import com.cn.talvivex.weizhic.view.RefreshListener;

final class CouponRefreshListener implements RefreshListener {

    final CouponFragment fragment;

    CouponRefreshListener(CouponFragment couponfragment) {
        fragment = couponfragment;
    }

    @Override
    public final void onRefresh() {
        fragment.coupons.clear();
        fragment.pageNo = 1;
        fragment.hideLoading();
    }
}
