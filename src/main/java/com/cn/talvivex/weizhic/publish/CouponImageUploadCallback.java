/*
 * Applies the result of uploading one description image, using editingIndex to tell an added image
 * (-1) from a replaced one.
 */
package com.cn.talvivex.weizhic.publish;

import org.json.JSONException;
import org.json.JSONObject;

import com.cn.talvivex.weizhic.utils.upload.UploadListener;

final class CouponImageUploadCallback implements UploadListener {
	final UploadNormalCouponActivity activity;
	private final String key;

	CouponImageUploadCallback(UploadNormalCouponActivity act, String imgKey) {
		activity = act;
		key = imgKey;
	}

	@Override
	public final void onFailure(int errorCode, String errorMsg) {
		activity.hideLoading();
		// On failure the local path is rolled back: the last entry for an add, or the entry at
		// editingIndex for an edit.
		if (activity.editingIndex == -1) {
			activity.imagePaths.remove(activity.imagePaths.size() - 1);
		} else {
			activity.imagePaths.remove(activity.editingIndex);
		}
		activity.imageAdapter.setImagePaths(activity.imagePaths);
	}

	@Override
	public final void onSuccess(String response) {
		activity.hideLoading();
		try {
			JSONObject json = new JSONObject(response);
			// Only code 1 records the URL; any other code, or a parse error, leaves descImages
			// unchanged.
			if (json.optInt("code") == 1) {
				String url = json.optString("filepath");
				if (activity.editingIndex == -1) {
					activity.descImages.put(key, url);
				} else {
					activity.descImages.put(activity.tempPath,
							url);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
