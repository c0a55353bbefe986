/*
 * Android service that takes a download URL from its start intent and asks DownloadApkBinder to
 * begin the download. It also holds the state that the runnable and handler share: the paths, the
 * progress counters, the end flag and the handler itself.
 */
package com.cn.talvivex.weizhic.base.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import java.io.File;

public class DownloadApkService extends Service {
	NotificationManager notificationManager;
	DownloadProgressListener listener;
	boolean downloadComplete = false;
	boolean streamEnded;
	/**
	 * Holds the last percentage sent to the handler, which the runnable compares against.
	 */
	int lastReportedProgress = 0;
	String apkPath = "";
	String storageDir = "";
	String downloadUrl;
	Context context = this;

	Thread downloadThread;
	Notification notification;
	private DownloadApkBinder binder;
	int progress;
	Handler handler = new DownloadApkHandler(this);

    Runnable downloadRunnable = new DownloadApkRunnable(this);

    @Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		storageDir = getExternalFilesDir(null).getAbsolutePath();
		// The APK is always saved under the same file name in the app's external files folder.
		apkPath = storageDir + File.separator + "sampleapp.apk";
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		binder = new DownloadApkBinder(this);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent means there is no URL to download, and START_NOT_STICKY asks the system
		// not to recreate the service for it.
		if (intent == null) {
			return START_NOT_STICKY;
		}
		// The URL is read from the extra keyed "download" into the field that the runnable reads.
		downloadUrl = intent.getStringExtra("download");
		binder.startDownload();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
