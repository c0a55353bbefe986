/*
 * Routes status messages posted for one HttpTask to that task's callback on the handler's looper
 * thread, chosen by the message's what code. The network-error code shows a toast even when the
 * task has no callback; every other code reaches the callback only when one is set. The timeout
 * and finish paths pass the task to HttpTask.release after notifying the callback.
 */
package com.cn.talvivex.network;

import android.os.Handler;
import android.os.Message;

import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.utils.ToastUtils;

final class RequestHandler extends Handler {
	final HttpTask task;

	private RequestHandler(final HttpTask task) {
		this.task = task;
	}

	RequestHandler(final HttpTask task, final byte unused) {
		this(task);
	}

	@Override
	public final void handleMessage(final Message msg) {
		if (msg.what == 106) {

			// 网络异常
			ToastUtils.showToast(IApplication.getInstance(), "网络异常,请稍后重试!");
			return;

		}

		if (this.task.callback != null) {
			if (msg.what == 100) {

				// 请求开始
				this.task.callback.onStartRequest(this.task.tag);

			} else if (msg.what == 103) {

				// 取消请求
				HttpTask.applyMessage(this.task, msg);
				this.task.callback.onCancel(this.task.tag);

			} else if (msg.what == 104) {

				// 文件下载中
				if (this.task.progressListener != null) {

					// msg.obj must be a Long here, because the unboxing cast throws for any other
					// type.
					final long download = (Long) msg.obj;
					HttpTask.updateProgress(download, this.task.contentLength);

				}

			} else if (msg.what == 105) {

				HttpTask.applyMessage(this.task, msg);
				// 请求超时
				this.task.callback.onScokedTimeOut(this.task.timedOut);

				// Recycle the object
				HttpTask.release(this.task);
			} else {

				// 完成请求
				HttpTask.applyMessage(this.task, msg);
				
				// Every code not matched above lands here, and only 101 counts as success; for
				// example, 102 gives onFinish(false, text, tag).
				final String string = msg.obj.toString();
				final boolean success = msg.what == 101;

				// Exceptions from the callback are caught so that the release below still runs.
				try {
					this.task.callback.onFinish(success, string, this.task.tag);
				} catch (final Exception e) {
					e.printStackTrace();
				}

				// Recycle the object
				HttpTask.release(this.task);

			}
		}
	}

}
