/*
 * Closes the VIP coupon form: UploadVIPCouponActivity instances are finished through
 * ActivityStack, and this activity is also passed to its own removeActivity.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;

import com.cn.talvivex.weizhic.base.stack.ActivityStack;

final class UploadVipCouponListener implements View.OnClickListener {
    final UploadVIPCouponActivity activity;

    UploadVipCouponListener(UploadVIPCouponActivity upload) {
        activity = upload;
    }

    @Override
    public final void onClick(View view) {
        ActivityStack.getInstance().finishActivitiesOfClass(UploadVIPCouponActivity.class);
        activity.removeActivity(activity);
    }
}
