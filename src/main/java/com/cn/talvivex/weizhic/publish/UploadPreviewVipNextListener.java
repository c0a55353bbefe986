/*
 * Restarts the VIP coupon form from its preview: existing UploadVIPCouponActivity instances are
 * finished before a new one is started, and then the preview passes itself to removeActivity.
 */
package com.cn.talvivex.weizhic.publish;

import android.content.Intent;
import android.view.View;

import com.cn.talvivex.weizhic.base.stack.ActivityStack;

final class UploadPreviewVipNextListener implements View.OnClickListener {
    final UploadPreviewVIPActivity activity;

    UploadPreviewVipNextListener(UploadPreviewVIPActivity preview) {
        activity = preview;
    }

    @Override
    public final void onClick(View view) {
        ActivityStack.getInstance().finishActivitiesOfClass(UploadVIPCouponActivity.class);
        activity.startActivity(new Intent(activity, UploadVIPCouponActivity.class));
        activity.removeActivity(activity);
    }
}
