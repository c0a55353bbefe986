/*
 * Handles the result of publishing a coupon from the preview. Both outcomes hide the loading
 * indicator; failure logs the status code and shows a failure toast, while success inspects the
 * JSON reply.
 */
package com.cn.talvivex.weizhic.publish;

import com.cn.talvivex.weizhic.utils.Logger;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.utils.upload.UploadListener;

import org.json.JSONException;
import org.json.JSONObject;

final class UploadPublishCallback implements UploadListener {
    final UploadPreviewActivity activity;

    UploadPublishCallback(UploadPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(int statusCode, String content) {
        Logger.logInfo("onFail---code----" + statusCode + "-------" + content);
        this.activity.hideLoading();
        ToastUtils.show(this.activity, "发布优惠失败!");
    }

    @Override
    public final void onSuccess(String content) {
        // Hiding first means the indicator clears even when the body is not valid JSON and only a
        // stack trace is printed.
        this.activity.hideLoading();
        try {
            JSONObject jsonObject = new JSONObject(content);
            // optInt gives 0 for a missing code, so only an explicit code of 1 opens the
            // publish-again dialog. Anything else toasts msg, which optString returns as empty
            // when it is absent.
            if (jsonObject.optInt("code") == 1) {
                UploadPreviewActivity.showPublishAgainDialog(this.activity);
            } else {
                ToastUtils.show(this.activity, jsonObject.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
