/*
 * Closes the VIP coupon preview together with the VIP coupon form: UploadVIPCouponActivity
 * instances are finished through ActivityStack, and then the preview goes through removeActivity.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;

import com.cn.talvivex.weizhic.base.stack.ActivityStack;

final class UploadPreviewVipCheckListener implements View.OnClickListener {
    final UploadPreviewVIPActivity activity;

    UploadPreviewVipCheckListener(UploadPreviewVIPActivity preview) {
        activity = preview;
    }

    @Override
    public final void onClick(View view) {
        ActivityStack.getInstance().finishActivitiesOfClass(UploadVIPCouponActivity.class);
        activity.removeActivity(activity);
    }
}
