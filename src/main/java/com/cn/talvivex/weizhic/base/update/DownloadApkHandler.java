/*
 * Applies download events from DownloadApkRunnable to notification id 0 on the handler's thread.
 * Message 4 carries the percentage in arg1, message 2 is sent when the stream ends and opens the
 * installer, and message 1 only cancels the notification.
 */
package com.cn.talvivex.weizhic.base.update;

import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.cn.talvivex.weizhic.R;

import java.io.File;

/**
 *<strong>跟新handler</strong>
 *<p>
 */
final class DownloadApkHandler extends Handler {
	final DownloadApkService service;

    DownloadApkHandler(DownloadApkService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1: {
				service.notificationManager.cancel(0);
				break;
			}
			case 2: {
				service.notificationManager.cancel(0);
				// The installer is opened only if the file at apkPath exists.
				File file = new File(service.apkPath);
				if (file.exists()) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// NEW_TASK is needed because the activity is started from the service's
					// context rather than from an activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
					service.context.startActivity(intent);
				}
				break;
			}
			case 4: {
				int progress = msg.arg1;
				// Below 100 the percentage text and the bar are updated in place. At 100 or more
				// the notification becomes auto-cancel, the download is marked complete and the
				// service stops itself. In both cases the notification is posted again so the
				// change shows.
				if (progress < 100) {
					RemoteViews contentView = service.notification.contentView;
					contentView.setTextViewText(R.id.rate, progress + "%");
					contentView.setProgressBar(R.id.progress_bar, 100, progress, false);
				} else {
					service.notification.flags = Notification.FLAG_AUTO_CANCEL;
					service.downloadComplete = true;
					service.stopSelf();
				}
				service.notificationManager.notify(0, service.notification);
				break;
			}
			default:
				break;
		}
	}
}
