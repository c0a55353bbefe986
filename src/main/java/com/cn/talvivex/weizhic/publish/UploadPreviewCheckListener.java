/*
 * Closes the coupon preview and the form behind it. Status "three" finishes
 * Upload3HourCouponActivity instances through ActivityStack, "normal" finishes
 * UploadNormalCouponActivity instances, and any other status finishes none. After that, the
 * preview itself goes through removeActivity.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;

import com.cn.talvivex.weizhic.base.stack.ActivityStack;

final class UploadPreviewCheckListener implements View.OnClickListener {
    final UploadPreviewActivity activity;

    UploadPreviewCheckListener(UploadPreviewActivity preview) {
        activity = preview;
    }

    @Override
    public final void onClick(View view) {
        if ("three".equals(activity.status)) {
            ActivityStack.getInstance().finishActivitiesOfClass(Upload3HourCouponActivity.class);
        } else if ("normal".equals(activity.status)) {
            ActivityStack.getInstance().finishActivitiesOfClass(UploadNormalCouponActivity.class);
        }
        activity.removeActivity(activity);
    }
}
