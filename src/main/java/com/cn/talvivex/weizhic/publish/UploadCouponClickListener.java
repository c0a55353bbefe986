/*
 * Click handler that asks the coupon activity to open its preview with couponParams as that field
 * stands at click time.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;

/**
 * 描述：上传优惠券
 */
final class UploadCouponClickListener implements View.OnClickListener {

    final Upload3HourCouponActivity activity;

    UploadCouponClickListener(Upload3HourCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.openPreview(activity.couponParams);
    }
}
