/*
 * Starts an environment image upload when a message with what 1 and a non-null obj arrives, the
 * shape ImgDecodeThread sends. The file path is read from the app property named by tempImageName,
 * so that property must be set before the message is sent. The server reply goes to
 * ImgUploadCallback.
 */
package com.cn.talvivex.weizhic.manager;

import android.os.Handler;
import android.os.Message;

import com.cn.talvivex.network.ApiHosts;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.utils.upload.UploadListener;
import com.cn.talvivex.weizhic.utils.upload.UploadTask;

import java.util.HashMap;
import java.util.Map;

final class ImgUploadHandler extends Handler {

    final AddImgHJFrag frag;

    ImgUploadHandler(AddImgHJFrag frag) {
        this.frag = frag;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The bitmap in obj is only a presence check; what gets uploaded is the saved file path,
        // not the bitmap.
        if (msg.what == 1 && msg.obj != null) {
            String name = IApplication.getInstance().getProperty(this.frag.tempImageName);
            // Without a network, only a toast is shown and the upload is dropped, not retried.
            if (!NetworkHelper.getInstance(frag).isNetworkConnected()) {
                frag.showToast("网络出现异常");
            } else {
                Map<String, String> params = new HashMap<String, String>();
                Map<String, String> files = new HashMap<String, String>();
                // The shop id comes from stored user data, and the file goes out under the form
                // field "photourl".
                params.put("shopid", IApplication.getInstance().getUserString("shopid"));
                files.put("photourl", name);
                UploadListener requestListener = new ImgUploadCallback(this);

                UploadTask task = new UploadTask(ApiHosts.SHOP_API + "/addenvironmentimage",
                        params, files, requestListener);
                task.start();
            }
        }
    }

}
