package com.cn.talvivex.weizhic.utils.upload;

import android.os.Handler;

/**
 * 把上传结果交给 Handler：what 1 成功，0 失败；obj 为返回内容或错误信息
 */
public final class HandlerUploadListener implements UploadListener {

	private final Handler handler;

	public HandlerUploadListener(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onSuccess(String content) {
		// The handler's own thread receives the message, not the upload thread.
		handler.sendMessage(handler.obtainMessage(1, content));
	}

	@Override
	public void onFailure(int code, String content) {
		// The error code goes in arg1, and arg2 is always 0.
		handler.sendMessage(handler.obtainMessage(0, code, 0, content));
	}
}
