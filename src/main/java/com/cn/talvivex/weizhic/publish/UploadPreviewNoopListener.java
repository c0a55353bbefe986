/*
 * Click listener for the preview with an empty onClick, so a tap on its view has no effect.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;

final class UploadPreviewNoopListener implements View.OnClickListener {
    final UploadPreviewActivity activity;

    UploadPreviewNoopListener(UploadPreviewActivity preview) {
        activity = preview;
    }

    @Override
    public final void onClick(View view) {
    }
}
