/*
 * Shows the loading indicator before publishCoupon starts so that it covers the request;
 * UploadPublishCallback's handlers call hideLoading on both success and failure.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;

final class UploadPreviewSubmitListener implements View.OnClickListener {
    final UploadPreviewActivity activity;

    UploadPreviewSubmitListener(UploadPreviewActivity preview) {
        activity = preview;
    }

    @Override
    public final void onClick(View view) {
        activity.showLoading();
        UploadPreviewActivity.publishCoupon(activity);
    }
}
