/*
 * Reacts to DownloadManager's completion broadcast for the service's own download, opens the
 * installer when a file URI is available, and always ends the service.
 */
package com.cn.talvivex.weizhic.base.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * <strong>下载完成</strong>：DownloadManager 下载完 apk 后打开安装界面，并停止下载服务
 */
final class DownloadCompleteReceiver extends BroadcastReceiver {
    final DownloadWZAPKService service;

    DownloadCompleteReceiver(DownloadWZAPKService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // Completions of other downloads also reach this receiver and are ignored by comparing
        // ids.
        if (id != service.downloadId) {
            return;
        }
        Uri apk = service.downloadManager.getUriForDownloadedFile(id);
        if (apk != null) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because the activity is started from a service context.
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setDataAndType(apk, "application/vnd.android.package-archive");
            service.startActivity(install);
        }
        service.isDownloading = false;
        service.stopSelf();
    }
}
