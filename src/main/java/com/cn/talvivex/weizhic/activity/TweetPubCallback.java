package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.view.ChooseImageListener;

/**
 * Handles the image-source choice. onChooseFromGallery opens the gallery and onTakePhoto takes a
 * photo; both then close the action sheet if there is one.
 */
final class TweetPubCallback implements ChooseImageListener {
    final TweetPub2 pub;

    TweetPubCallback(TweetPub2 pub) {
        super();
        this.pub = pub;
    }

    @Override
    public final void onChooseFromGallery() {
        this.pub.openGallery();
        if(this.pub.actionSheet != null) {
            this.pub.actionSheet.close();
        }

    }

    @Override
    public final void onTakePhoto() {
        this.pub.takePhoto();
        if(this.pub.actionSheet != null) {
            this.pub.actionSheet.close();
        }

    }
}
