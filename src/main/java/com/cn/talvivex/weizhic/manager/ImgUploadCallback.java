/*
 * Receives the result of an environment image upload, then either reloads the image list or shows
 * a failure toast.
 */
package com.cn.talvivex.weizhic.manager;

import org.json.JSONObject;

import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.utils.upload.UploadListener;

final class ImgUploadCallback implements UploadListener {

    final ImgUploadHandler handler;

    ImgUploadCallback(ImgUploadHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onFailure(int errCode, String errMsg) {
        ToastUtils.showToast(this.handler.frag, "照片上传失败");
    }

    @Override
    public final void onSuccess(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // optInt returns 0 when "code" is missing or not numeric, so such replies count as
            // failures; only 1 reloads the images.
            final int code = object.optInt("code");

            if (1 == code) {
                this.handler.frag.loadImages();
            } else {
                ToastUtils.showToast(this.handler.frag, "照片上传失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
