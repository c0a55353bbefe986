/*
 * Final step of first login: it shows the user name and the "big,small" category chosen on the
 * earlier screens, both read from Constant in onCreate. Confirming submits the uid, that name and
 * the saved big and sub category ids to ShopApi under "submitShop". onFinish treats code "1" as
 * success: it sets Constant.firstLoginState to "1", which makes the earlier first-login screens
 * finish in onResume. It then saves the name as username and removes this screen; any other code
 * shows the server's msg.
 */
package com.cn.talvivex.weizhic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.NetworkHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstLoginFenleiSureFrag extends BaseActivity {

	private ImageView backImage;// 返回按钮
	private TextView nameText, categoryText;
	private TextView sureText;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.iv_back:
			removeActivity(FirstLoginFenleiSureFrag.this);
			break;
		// 确定
		case R.id.tv_sure:
			if (!NetworkHelper.getInstance(this).isNetworkConnected()) {
				showToast("网络出现异常");
			} else {
				// The uid and both category ids are read from user prefs at the moment of
				// submitting.
				httpRequest = ShopApi.submitShop(
						FirstLoginFenleiSureFrag.this, IApplication.getInstance()
						.getUserPrefs().getString("uid", ""), Constant.usernamefirst,
						IApplication.getInstance().getUserString("groupon_big_type_idShop1"),
						IApplication.getInstance().getUserString("groupon_type_idShop"), "submitShop");
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fenleishopsure);
		backImage = (ImageView) findViewById(R.id.iv_back);
		categoryText = (TextView) findViewById(R.id.tv_addshop_industry);
		nameText = (TextView) findViewById(R.id.tvName);
		sureText = (TextView) findViewById(R.id.tv_sure);
		
		nameText.setText(Constant.usernamefirst);
		categoryText.setText(Constant.firstbigsmall);

		backImage.setOnClickListener(this);
		sureText.setOnClickListener(this);
	}

	JSONObject responseJson;

	@Override
	public final void onFinish(boolean isSuccess, String result,
			String methodName) {
		super.onFinish(isSuccess, result, methodName);
		if (isSuccess) {
			try {
				responseJson = new JSONObject(result);

				// Unlike the other screens in this flow, success here is the exact code "1". A
				// missing code or msg throws and is only logged, which leaves the screen open.
				String code = responseJson.getString("code").toString();
				String msg = responseJson.getString("msg").toString();
				if (code.equals("1")) {
					Constant.firstLoginState = "1";
					// nameText holds Constant.usernamefirst, set in onCreate.
					IApplication.getInstance().putUserString(
							"username",
							nameText.getText()
									.toString().trim());
					removeActivity(FirstLoginFenleiSureFrag.this);
				} else {
					showToast(msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onBackKeyPressed() {
		removeActivity(FirstLoginFenleiSureFrag.this);
	}
}
