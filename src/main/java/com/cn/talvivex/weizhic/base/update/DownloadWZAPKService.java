/*
 * Started service that begins a DownloadManager download for the URL in the "download" extra.
 * onStartCommand starts a DownloadWZAPKRunnable on a new thread, and onDestroy unregisters the
 * completion receiver that the runnable registered.
 */
package com.cn.talvivex.weizhic.base.update;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.cn.talvivex.weizhic.utils.Logger;

/**
 * <strong>下载apk</strong>
 * <p/>
 */
public class DownloadWZAPKService extends Service {
    /**
     * Set to true by the runnable; while it is true, further start commands are ignored.
     */
    boolean isDownloading = false;
    private Thread thread;
    String downloadUrl;

    DownloadManager downloadManager;
    long downloadId;

    DownloadCompleteReceiver receiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logInfo("-------------DownloadWZAPKService---------onDestroy");
        // receiver stays null until the runnable has run, so the service can be destroyed without
        // one being registered.
        if (receiver !=null)
        unregisterReceiver(receiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            downloadUrl = intent.getStringExtra("download");

            // A download starts only for a non-empty URL, when none is marked in progress and the
            // previous thread has finished.
            if (!TextUtils.isEmpty(downloadUrl) && !isDownloading && (thread == null || !thread.isAlive())) {
                thread = new Thread(new DownloadWZAPKRunnable(this));
                thread.start();
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }


}
