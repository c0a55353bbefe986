/*
 * Handles the server reply to the bank information upload started from WalletBankMSGActivity.
 * Every outcome hides the loading view and re-enables the submit button. A reply with code 1 opens
 * WalletAuditActivity with status "0" and finishes the bank and certification screens; any other
 * code shows a failure toast.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.content.Intent;

import com.cn.talvivex.weizhic.base.stack.ActivityStack;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.utils.upload.UploadListener;

import org.json.JSONException;
import org.json.JSONObject;

final class WalletBankMsgListener implements UploadListener {
	final WalletBankMSGActivity activity;

	WalletBankMsgListener(WalletBankMSGActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(int statusCode, String error_msg) {
		this.activity.hideLoading();
		// Re-enabling the button lets the user submit again; no message is shown for a network
		// failure.
		this.activity.submitButton.setClickable(true);
	}

	@Override
	public final void onSuccess(String content) {
		this.activity.hideLoading();
		this.activity.submitButton.setClickable(true);
		try {
			JSONObject json = new JSONObject(content);
			int code = json.optInt("code");
			if (code == 1) {
				Intent intent = new Intent(this.activity,
						WalletAuditActivity.class);
				intent.putExtra("status", "0");
				this.activity.startActivity(intent);
				// Finishes every open instance of both earlier steps, so they no longer sit below
				// the audit screen.
				ActivityStack.getInstance().finishActivitiesOfClass(
						WalletBankMSGActivity.class);
				ActivityStack.getInstance().finishActivitiesOfClass(
						WalletCertificationActivity.class);

				this.activity.removeActivity(this.activity);
			} else {
				ToastUtils.showToast(this.activity, "提交信息失败");
			}
		} catch (JSONException e) {
			// A malformed reply is only logged, with no toast and no navigation.
			e.printStackTrace();
		}
	}
}
