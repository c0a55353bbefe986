/*
 * Handles the response of the shop info upload. Both callbacks hide the loading view first. A
 * network failure, a code of "1", any other code and malformed JSON each call requestFinished.
 * Code "1" opens the shop certification screen. Any other code sets Constant.clearCache to "1" and
 * toasts the server message, while a failure toasts 服务器错误.
 */
package com.cn.talvivex.weizhic.activity;

import android.content.Intent;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.utils.upload.UploadListener;

import org.json.JSONException;
import org.json.JSONObject;

final class ShopInfoRequestCallback implements UploadListener {
  final ShopInfoActivity activity;

  ShopInfoRequestCallback(ShopInfoActivity shopInfoActivity)
  {
	  this.activity = shopInfoActivity; 
  }

  @Override
  public final void onFailure(int paramInt, String paramString)
  {
    activity.hideLoading();
    ShopInfoActivity.requestFinished(activity);
    ToastUtils.show(activity, "服务器错误");
  }

  @Override
  public final void onSuccess(String paramString)
  {
	activity.hideLoading();
    try
    {
      JSONObject localJSONObject = new JSONObject(paramString);
      // getString throws when code is missing; that path ends in the catch below, which shows no
      // toast.
      if ("1".equals(localJSONObject.getString("code")))
      {
    	ShopInfoActivity.requestFinished(activity);
        Intent localIntent = new Intent(activity, ShopCertificationActivity.class);
        activity.startActivity(localIntent);
        return;
      }
      Constant.clearCache = "1";
      ShopInfoActivity.requestFinished(activity);
      // optString yields an empty string when msg is absent.
      String str = localJSONObject.optString("msg");
      ToastUtils.show(activity, str);
      return;
    }
    catch (JSONException localJSONException)
    {
      ShopInfoActivity.requestFinished(activity);
      localJSONException.printStackTrace();
    }
  }
}
