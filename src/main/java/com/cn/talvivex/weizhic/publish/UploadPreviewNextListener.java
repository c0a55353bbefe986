/*
 * Lets the user start another coupon of the same kind from the preview: the open form for the
 * current status is finished through ActivityStack, a new one is started, and the preview then
 * passes itself to removeActivity.
 */
package com.cn.talvivex.weizhic.publish;

import android.content.Intent;
import android.view.View;

import com.cn.talvivex.weizhic.base.stack.ActivityStack;

final class UploadPreviewNextListener implements View.OnClickListener {
    final UploadPreviewActivity activity;

    UploadPreviewNextListener(UploadPreviewActivity preview) {
        activity = preview;
    }

    @Override
    public final void onClick(View view) {
        if ("three".equals(activity.status)) {
            // Finishing comes before startActivity, so the call targets the form that was already
            // open rather than the new one.
            ActivityStack.getInstance().finishActivitiesOfClass(Upload3HourCouponActivity.class);
            activity.startActivity(new Intent(activity, Upload3HourCouponActivity.class));
        } else if ("normal".equals(activity.status)) {
            ActivityStack.getInstance().finishActivitiesOfClass(UploadNormalCouponActivity.class);
            activity.startActivity(new Intent(activity, UploadNormalCouponActivity.class));
        }
        activity.removeActivity(activity);
    }
}
