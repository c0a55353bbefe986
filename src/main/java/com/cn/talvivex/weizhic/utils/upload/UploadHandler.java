/*
 * Delivers UploadTask results on the thread whose Looper this Handler is bound to. Codes 10, 20
 * and 30 map to the filter's onRejected, the listener's onSuccess and its onFailure.
 */
package com.cn.talvivex.weizhic.utils.upload;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cn.talvivex.weizhic.IApplication;

import org.json.JSONException;
import org.json.JSONObject;

final class UploadHandler extends Handler {

	final UploadTask task;

	UploadHandler(UploadTask owner) {
		this.task = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		int resCode;
		String content;
		switch (msg.what) {
		case 10:
			task.fileFilter.onRejected();
			break;
		case 20:
			resCode = msg.arg1;
			content = msg.obj.toString();
			try {
				String username = IApplication.getInstance().getUserPrefs()
						.getString("username", "");
				String password = IApplication.getInstance().getUserPrefs()
						.getString("password", "");
				// Checks run left to right, so the JSON is parsed only when content and both saved
				// credentials are non-empty; a code of -11 then starts a background re-login with
				// them.
				if (!TextUtils.isEmpty(content)
						&& !TextUtils.isEmpty(username)
						&& !TextUtils.isEmpty(password)
						&& new JSONObject(content).optInt("code") == -11) {
					// 自动登录
					new ReLoginTask(task, username, password).execute();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// onSuccess is called whether or not a re-login started and whether or not the content
			// was valid JSON.
			task.listener.onSuccess(content);
			break;
		case 30:
			resCode = msg.arg1;
			content = msg.obj.toString();
			task.listener.onFailure(resCode, content);
			break;
		}
	}

}
