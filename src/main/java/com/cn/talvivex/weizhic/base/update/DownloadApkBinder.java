/*
 * Binder handed out by DownloadApkService that starts the APK download. It resets progress, posts
 * an ongoing notification with a custom progress layout under id 0, and then starts the worker
 * through DownloadThreadStarter.
 */
package com.cn.talvivex.weizhic.base.update;

import android.app.Notification;
import android.os.Binder;
import android.widget.RemoteViews;

import com.cn.talvivex.weizhic.R;

public final class DownloadApkBinder extends Binder {
	final DownloadApkService service;

    public DownloadApkBinder(DownloadApkService service) {
		this.service = service;
	}

	public final void startDownload() {
        Thread thread = service.downloadThread;
		// A download starts only when no download thread exists or the previous one has ended, so
		// repeated start commands during a download are ignored.
		if (thread == null || !thread.isAlive()) {
			service.progress = 0;
			long when = System.currentTimeMillis();
			service.notification = new Notification(R.drawable.ic_icon, "开始下载", when);
			// The ongoing flag keeps the notification in place during the download;
			// DownloadApkHandler switches it to FLAG_AUTO_CANCEL once progress reaches 100.
			service.notification.flags = Notification.FLAG_ONGOING_EVENT;
			RemoteViews contentView = new RemoteViews(service.getPackageName(), R.layout.custom_notification);
			contentView.setTextViewText(R.id.filename, "sampleapp.apk 正在下载...");
			service.notification.contentView = contentView;
			service.notificationManager.notify(0, service.notification);
			(new DownloadThreadStarter(this)).start();
		}
	}
}
