/*
 * On message what 1, shows the photo whose path is stored under pub.tempMessageKey and publishes
 * that path as the proof photo.
 */
package com.cn.talvivex.weizhic.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.utils.BitmapUtil;
import com.cn.talvivex.weizhic.utils.StringUtils;

final class TweetPubImageHandler extends Handler {
    final TweetPub2 pub;

    TweetPubImageHandler(TweetPub2 pub) {
        super();
        this.pub = pub;
    }

    @Override
    public final void handleMessage(Message message) {
        if(message.what == 1 && message.obj != null) {
            // The bitmap in message.obj only gates this branch. The image shown is decoded again
            // from the stored path, and an empty path does nothing.
            String path = ((IApplication)this.pub.getApplication()).getProperty(this.pub.tempMessageKey);
            if(!StringUtils.isEmpty(path)) {
                this.pub.photoView.setImageBitmap(BitmapUtil.decodeFile(path));
                this.pub.photoView.setVisibility(View.VISIBLE);
                // resultPath must be set before it is copied into Constant.img, which
                // YanZhengSubmitListener uploads as "photo", and into shopInfo.
                this.pub.resultPath = path;
                Constant.img = pub.resultPath;
                this.pub.resetPhotoState();
                ShopInfoActivity.shopInfo.setProve_photo(pub.resultPath);
            }
        }

    }
}
