package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.view.ChooseImageListener;

/**
 * Handles the image-source choice. onLoaded opens the gallery and onFailed takes a photo; both
 * then close the action sheet if there is one.
 */
final class TweetPubCallback implements ChooseImageListener {
    final TweetPub2 pub;

    TweetPubCallback(TweetPub2 pub) {
        super();
        this.pub = pub;
    }

    @Override
    public final void onLoaded() {
        this.pub.openGallery();
        if(this.pub.actionSheet != null) {
            this.pub.actionSheet.close();
        }

    }

    @Override
    public final void onFailed() {
        this.pub.takePhoto();
        if(this.pub.actionSheet != null) {
            this.pub.actionSheet.close();
        }

    }
}
