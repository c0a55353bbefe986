/*
 * Thread that resets streamEnded and then starts a second thread running the service's shared
 * downloadRunnable, storing it in downloadThread so DownloadApkBinder can tell whether a download
 * is still running.
 */
package com.cn.talvivex.weizhic.base.update;

/** <strong>下载线程启动器</strong>
 * <p>
 * */
final class DownloadThreadStarter extends Thread {

    final DownloadApkBinder binder;

    DownloadThreadStarter(DownloadApkBinder binder) {
		this.binder = binder;
	}

	@Override
	public final void run() {
		binder.service.streamEnded = false;
		binder.service.downloadThread = new Thread(binder.service.downloadRunnable);
		binder.service.downloadThread.start();
	}
}
