/*
 * Handles the shop image upload response. On both success and failure it hides the activity's
 * loading state before doing anything else.
 */
package com.cn.talvivex.weizhic.manager;

import android.text.TextUtils;

import com.cn.talvivex.appContent.UserInfo;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.utils.upload.UploadListener;

import org.json.JSONException;
import org.json.JSONObject;

final class ShopImageUploadCallback implements UploadListener {
	final MyShopInfoActivity activity;
	
	ShopImageUploadCallback(MyShopInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.hideLoading();
		JSONObject json;
		String mainImg;
		try {
			json = new JSONObject(response);
			int code = json.optInt("code");
			// optInt yields 0 for a missing code, so only an explicit 1 counts as success. A
			// success with an empty main_img changes nothing; otherwise the value is saved to both
			// UserInfo and the user prefs.
			if (code == 1) {
				mainImg = json.optString("main_img");
				if (!TextUtils.isEmpty(mainImg)) {
					UserInfo.getInstance().setMain_img(mainImg);
					IApplication.getInstance().putUserString("main_img", mainImg);
				}
			} else
				ToastUtils.showToast(activity, json.optString("msg"));
		} catch (JSONException e) {
			// An unparseable response is only logged, and no toast is shown.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		activity.hideLoading();
		ToastUtils.showToast(activity, "修改店铺头像失败!");
	}
}
