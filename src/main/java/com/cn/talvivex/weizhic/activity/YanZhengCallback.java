/*
 * Upload listener that reports the outcome of a verification upload. A failure shows a toast. A
 * success parses the JSON reply and opens ShopCertificationActivity when its code is "1", and
 * otherwise shows the reply's msg.
 */
package com.cn.talvivex.weizhic.activity;

import android.content.Intent;

import com.cn.talvivex.weizhic.utils.upload.UploadListener;

import org.json.JSONException;
import org.json.JSONObject;

final class YanZhengCallback implements UploadListener{

    final YanZhengActivity activity;

    YanZhengCallback(YanZhengActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFailure(int code, String error) {
        this.activity.hideLoading();
        this.activity.showToast("认领失败");
    }

    @Override
    public final void onSuccess(String result) {
        // Loading is hidden before parsing, so a malformed reply, or one missing code or msg,
        // still clears the loading state; the JSONException only prints a stack trace.
        activity.hideLoading();

        try {
            JSONObject json = new JSONObject(result);
            // getString coerces a numeric value, so both 1 and "1" count as success.
            if(json.getString("code").equals("1")) {
                this.activity.hideLoading();
                Intent intent = new Intent(activity, ShopCertificationActivity.class);
                this.activity.startActivity(intent);
            }else {
                this.activity.hideLoading();
                this.activity.showToast(json.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
