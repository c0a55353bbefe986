/*
 * Off the main thread, loads a scaled bitmap of the chosen photo for TweetPub2 and makes sure a
 * "thumb_" copy exists under weizhi/business/image on external storage. That copy's path goes into
 * pub.tempPath, pub.photoFile and the application property keyed by pub.tempMessageKey, which
 * TweetPubImageHandler reads back when it receives what 1. The bitmap is then posted to the
 * handler as message what 1. When no bitmap is produced, nothing is stored or sent.
 */
package com.cn.talvivex.weizhic.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.utils.BitmapUtil;
import com.cn.talvivex.weizhic.utils.ImageSaver;
import com.cn.talvivex.weizhic.utils.Logger;
import com.cn.talvivex.weizhic.utils.StringUtils;

import java.io.File;
import java.io.IOException;

final class TweetPub2ImageThread extends Thread {
    final TweetPub2 pub;
    private final int action;
    private final Intent intent;
    private final Handler handler;

    TweetPub2ImageThread(TweetPub2 pub, int action, Intent intent, Handler handler) {
        super();
        this.pub = pub;
        this.action = action;
        this.intent = intent;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Bitmap bitmap = null;
        // Action 0 takes the path from the intent extra "i1"; action 110 reuses pub.photoPath, and
        // only when it is non-empty. Any other action leaves bitmap null.
        if(this.action == 0) {
            this.pub.photoPath = this.intent.getStringExtra("i1");
            bitmap = BitmapUtil.loadScaledBitmap(this.pub, this.pub.photoPath);
        } else if(this.action == 110 && !StringUtils.isEmpty(this.pub.photoPath)) {
            bitmap = BitmapUtil.loadScaledBitmap(this.pub, this.pub.photoPath);
            if(bitmap != null) {
                Logger.logInfo("拍摄图片最终得到的宽高"+bitmap.getWidth()+";;;;"+bitmap.getHeight());
            }
        }

        if(bitmap != null) {
            String imageDir = Environment.getExternalStorageDirectory() + "/weizhi/business/image/";
            String fileName = ImageSaver.getFileName(this.pub.photoPath);
            String filePath = imageDir + fileName;
            // A name that already has the prefix and exists in the folder is used as is, so an
            // existing thumbnail is not prefixed twice: "thumb_a.jpg" stays, while "a.jpg" becomes
            // "thumb_a.jpg".
            if(fileName.startsWith("thumb_") && (new File(filePath)).exists()) {
                this.pub.tempPath = filePath;
                this.pub.photoFile = new File(this.pub.tempPath);
            } else {
                fileName = "thumb_" + fileName;
                this.pub.tempPath = imageDir + fileName;
                // An existing thumbnail is reused without compressing, so the message then carries
                // the scaled bitmap. compressImage receives pub.screenWidth as its third argument.
                if((new File(this.pub.tempPath)).exists()) {
                    this.pub.photoFile = new File(this.pub.tempPath);
                } else {
                    try {
                        // The compressed bitmap replaces the one sent in message 1. On IOException
                        // the scaled bitmap is sent and tempPath falls back to the original photo.
                        bitmap = BitmapUtil.compressImage(this.pub.photoPath, this.pub.tempPath, this.pub.screenWidth);
                        this.pub.photoFile = new File(this.pub.tempPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.pub.tempPath = this.pub.photoPath;
                        this.pub.photoFile = new File(this.pub.tempPath);
                    }
                }
            }

            ((IApplication)this.pub.getApplication()).setProperty(this.pub.tempMessageKey, this.pub.tempPath);
            Message message = new Message();
            message.what = 1;
            message.obj = bitmap;
            this.handler.sendMessage(message);
        }

    }
}
