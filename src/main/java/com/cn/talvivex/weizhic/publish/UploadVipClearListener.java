/*
 * Clears both the title and content inputs of the VIP coupon form in one tap; nothing is sent or
 * stored.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;

final class UploadVipClearListener implements View.OnClickListener {
    final UploadVIPCouponActivity activity;

    UploadVipClearListener(UploadVIPCouponActivity upload) {
        activity = upload;
    }

    @Override
    public final void onClick(View view) {
        activity.titleInput.setText("");
        activity.contentInput.setText("");
    }
}
