/*
 * Runs after a photo is picked or taken. It loads a scaled bitmap, finds or creates a "thumb_"
 * copy on external storage, records that path, then posts the bitmap to the screen's handler.
 * Request code 0 reads the source path from the gallery result's "i1" extra. Code 110 reuses
 * pendingUrl, which must already be set when the camera launches. The path is stored in the app
 * property named by tempImageName, which ImgUploadHandler reads on a what-1 message.
 */
package com.cn.talvivex.weizhic.manager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;

import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.utils.BitmapUtil;
import com.cn.talvivex.weizhic.utils.DisplayUtil;
import com.cn.talvivex.weizhic.utils.ImageSaver;

import java.io.File;
import java.io.IOException;

final class ImgDecodeThread extends Thread {

    private final int requestCode;
    private final Intent intent;
    final AddImgHJFrag frag;

    ImgDecodeThread(AddImgHJFrag frag, int requestCode, Intent intent) {
        this.frag = frag;
        this.requestCode = requestCode;
        this.intent = intent;
    }

    @Override
    public final void run() {
        Bitmap thumbnail = null;

        if (this.requestCode == 0) {
            this.frag.pendingUrl = this.intent.getStringExtra("i1");
            thumbnail = BitmapUtil.loadScaledBitmap(this.frag, this.frag.pendingUrl);
        } else if (this.requestCode == 110) {
            if (!TextUtils.isEmpty(this.frag.pendingUrl)) {
                thumbnail = BitmapUtil.loadScaledBitmap(this.frag, this.frag.pendingUrl);
            }
        }

        // With no bitmap, no path is stored and no message is sent.
        if (thumbnail != null) {
            final String shortName = ImageSaver.getFileName(this.frag.pendingUrl);
            // e.g. a source named "a.jpg" maps to this folder plus "thumb_a.jpg".
            final String path = Environment.getExternalStorageDirectory() + "/yunpu/business/image/";

            final String str1 = path + shortName;
            // A source that is already a thumbnail present in the folder is used as is, so no
            // "thumb_thumb_" copy is made.
            if ((shortName.startsWith("thumb_")) && (new File(str1).exists())) {
                this.frag.pendingName = str1;
                new File(this.frag.pendingName);
            } else {
                final String str2 = "thumb_" + shortName;
                this.frag.pendingName = (path + str2);
                if (new File(this.frag.pendingName).exists()) {
                    new File(this.frag.pendingName);
                } else {
                    try {
                        // Compression to the screen width happens only when no thumbnail file
                        // exists yet. On IOException, the earlier scaled bitmap is still the one
                        // sent.
                        thumbnail = BitmapUtil.compressImage(this.frag.pendingUrl, this.frag.pendingName,
                                DisplayUtil
                                .getScreenWidth(frag));
                        new File(this.frag.pendingName);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            IApplication.getInstance().setProperty(this.frag.tempImageName, this.frag.pendingName);
            final Message message = this.frag.handler.obtainMessage();
            message.what = 1;
            message.obj = thumbnail;
            this.frag.handler.sendMessage(message);
        }

    }
}
