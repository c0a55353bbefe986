/*
 * Hands an APK download to the system DownloadManager instead of reading the stream itself. It
 * marks the service as downloading, enqueues a request allowed over Wi-Fi and mobile networks into
 * the app's external Downloads directory, keeps the returned id on the service, and registers a
 * DownloadCompleteReceiver for the completion broadcast.
 */
package com.cn.talvivex.weizhic.base.update;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

/**
 * <strong>下载app线程</strong>
 * <p/>
 */
final class DownloadWZAPKRunnable implements Runnable {
    final DownloadWZAPKService service;

    DownloadWZAPKRunnable(DownloadWZAPKService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.isDownloading = true;
        // The receiver and the download id are kept on the service so the receiver and onDestroy
        // can reach them.
        service.receiver = new DownloadCompleteReceiver(service);
        service.downloadManager = (DownloadManager) service.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(service.downloadUrl));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setDestinationInExternalFilesDir(service, Environment.DIRECTORY_DOWNLOADS, "sampleappmerchant.apk");
        // enqueue returns at once; the system service carries on with the download after this
        // runnable ends.
        service.downloadId = service.downloadManager.enqueue(request);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        service.registerReceiver(service.receiver, filter);
    }
}
