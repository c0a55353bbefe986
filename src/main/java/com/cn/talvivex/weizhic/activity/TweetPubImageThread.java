/*
 * Background loader for TweetPub that gets a scaled bitmap of the chosen photo and ensures a
 * "thumb_" copy exists in weizhi/business/image on external storage. It records the copy's path in
 * pub.tempPath, pub.photoFile and the application property keyed by pub.tempMessageKey, then posts
 * what 1 with the bitmap to the handler. Nothing is stored or posted when no bitmap results.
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
import com.cn.talvivex.weizhic.utils.StringUtils;

import java.io.File;
import java.io.IOException;

final class TweetPubImageThread extends Thread {
    final TweetPub pub;
    private final int action;
    private final Intent intent;
    private final Handler handler;

    TweetPubImageThread(TweetPub pub, int action, Intent intent, Handler handler) {
        super();
        this.pub = pub;
        this.action = action;
        this.intent = intent;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Bitmap bitmap = null;
        // Action 0 reads the path from intent extra "i1"; action 110 needs a non-empty
        // pub.photoPath; other actions load nothing.
        if(this.action == 0) {
            this.pub.photoPath = this.intent.getStringExtra("i1");
            bitmap = BitmapUtil.loadScaledBitmap(this.pub, this.pub.photoPath);
        } else if(this.action == 110 && !StringUtils.isEmpty(this.pub.photoPath)) {
            bitmap = BitmapUtil.loadScaledBitmap(this.pub, this.pub.photoPath);
        }

        if(bitmap != null) {
            String imageDir = Environment.getExternalStorageDirectory() + "/weizhi/business/image/";
            String fileName = ImageSaver.getFileName(this.pub.photoPath);
            String filePath = imageDir + fileName;
            // For a name like "a.jpg" the target is imageDir plus "thumb_a.jpg"; a name that is
            // already prefixed and present is used unchanged.
            if(fileName.startsWith("thumb_") && (new File(filePath)).exists()) {
                this.pub.tempPath = filePath;
                this.pub.photoFile = new File(this.pub.tempPath);
            } else {
                fileName = "thumb_" + fileName;
                this.pub.tempPath = imageDir + fileName;
                if((new File(this.pub.tempPath)).exists()) {
                    this.pub.photoFile = new File(this.pub.tempPath);
                } else {
                    try {
                        // compressImage writes the thumbnail to tempPath and takes pub.mode as its
                        // third argument; its result replaces the bitmap that is posted.
                        bitmap = BitmapUtil.compressImage(this.pub.photoPath, this.pub.tempPath, this.pub.mode);
                        this.pub.photoFile = new File(this.pub.tempPath);
                    } catch (IOException e) {
                        // If compressing fails, tempPath falls back to the original photo path,
                        // and the scaled bitmap is still posted.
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
