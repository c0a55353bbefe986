/*
 * Handler for the tweet publish screen that applies a picked photo when a message with what 1 and
 * a non-null obj arrives. The obj itself is not read. The path comes from application properties
 * under the activity's tempMessageKey. It is then decoded and shown, and stored in resultPath, in
 * Constant.img and in the register request as the shop license photo.
 */
package com.cn.talvivex.weizhic.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.bean.request.RegisterRequest;
import com.cn.talvivex.weizhic.utils.BitmapUtil;
import com.cn.talvivex.weizhic.utils.StringUtils;

final class TweetPubHandler extends Handler {
    final TweetPub activity;

    TweetPubHandler(TweetPub tweetPub) {
        activity = tweetPub;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1 && message.obj != null) {
            String pathString = ((IApplication) activity.getApplication())
                    .getProperty(activity.tempMessageKey);
            // An empty or missing stored path leaves the screen and the stored values untouched.
            if (!StringUtils.isEmpty(pathString)) {
                activity.photoView
                        .setImageBitmap(BitmapUtil.decodeFile(pathString));
                activity.photoView.setVisibility(View.VISIBLE);
                activity.resultPath = pathString;
                Constant.img = activity.resultPath;
                activity.resetPhotoState();
                RegisterRequest.getInstance().setShop_photo_license(
                        activity.resultPath);
            }
        }
    }
}
