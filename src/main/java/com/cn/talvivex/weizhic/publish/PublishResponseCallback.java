/*
 * Handles the server reply to publishing a red envelope, and both paths hide the loading view
 * first. Failure shows a toast. Code 1 shows the success notice and lowers the remaining count by
 * the submitted quantity. Any other code shows the server's msg.
 */
package com.cn.talvivex.weizhic.publish;

import org.json.JSONException;
import org.json.JSONObject;

import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.utils.upload.UploadListener;

final class PublishResponseCallback implements UploadListener {
	final UploadGamesRedEnvelope envelope;

	PublishResponseCallback(UploadGamesRedEnvelope env) {
		envelope = env;
	}

	@Override
	public final void onFailure(int errorCode, String errorMsg) {
		envelope.hideLoading();
		ToastUtils.show(envelope, "发布红包失败!");
	}

	@Override
	public final void onSuccess(String response) {
		envelope.hideLoading();
		try {
			JSONObject json = new JSONObject(response);
			if (json.optInt("code") == 1) {
				envelope.showPublishNotice("发布成功！");
				// inputDesc must still hold the submitted whole number. For example, 10
				// remaining and a quantity of 3 leaves 7 shown in bannerNum.
				int quantity = Integer.parseInt(envelope.inputDesc.getText()
						.toString().trim());
				UploadGamesRedEnvelope env = envelope;
				env.count = env.count - quantity;
				envelope.bannerNum.setText(new StringBuilder()
						.append(envelope.count).toString());
			} else {
				ToastUtils.show(envelope, json.optString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
