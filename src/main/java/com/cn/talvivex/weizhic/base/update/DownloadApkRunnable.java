/*
 * Copies the APK at the owning service's downloadUrl into its apkPath, reading and updating the
 * service's fields directly. Progress goes to the service handler as message 4 with the percentage
 * in arg1. End of stream goes as message 2, and any I/O failure goes as message 1. The service
 * sets storageDir and apkPath in onCreate and downloadUrl in onStartCommand, both before this
 * runnable can use them.
 */
package com.cn.talvivex.weizhic.base.update;

import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/** <strong>下载apk线程</strong>
 * <p>
 */
final class DownloadApkRunnable implements Runnable {
	final DownloadApkService service;

    DownloadApkRunnable(DownloadApkService service) {
		this.service = service;
	}

	@Override
	public final void run() {
        FileOutputStream fos = null;
        InputStream is = null;
        try {
            URL url = new URL(service.downloadUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.connect();
            int length = conn.getContentLength();
            is = conn.getInputStream();
            File file = new File(service.storageDir);
            if (!file.exists()) {
                // The folder is created first so that the FileOutputStream below can open a file
                // inside it.
                file.mkdirs();
            }
            String apkFile = service.apkPath;
            File ApkFile = new File(apkFile);
            fos = new FileOutputStream(ApkFile);
            int count = 0;
            byte buf[] = new byte[1024];
            int numread;
            do {
                numread = is.read(buf);
                count += numread;
                // Float division avoids integer truncation: with 512 of 2048 bytes read, 512/2048
                // = 0.25, giving a progress of 25.
                service.progress = (int) (((float) count / length) * 100);
                Message msg = service.handler.obtainMessage();
                msg.what = 4;
                msg.arg1 = service.progress;
				// A message is sent only when progress has risen by at least one point since the
				// last report, so many small reads do not flood the handler with the same
				// percentage.
				if(service.progress>=service.lastReportedProgress+1){
                    service.handler.sendMessage(msg);
                    service.lastReportedProgress = service.progress;
	                if(service.listener!=null){
	                }
                }
                // read returns -1 at end of stream, so nothing is written for that read and the
                // loop stops.
                if (numread <= 0) {
                    // 下载完成通知安装
                	service.handler.sendEmptyMessage(2);
                    service.streamEnded=true;
                    break;
                }else {
                    fos.write(buf, 0, numread);
                }
            } while (!service.streamEnded);
        } catch (MalformedURLException e){
			e.printStackTrace();
			service.handler.sendEmptyMessage(1);
		} catch (IOException e) {
			e.printStackTrace();
			service.handler.sendEmptyMessage(1);
		} finally {
            // Both streams are closed whether the copy finished or an exception was caught.
            try {
                if (fos != null)
                    fos.close();
                if (is != null)
                    is.close();
            } catch (IOException e) {
				e.printStackTrace();
            }
        }
	}
}
