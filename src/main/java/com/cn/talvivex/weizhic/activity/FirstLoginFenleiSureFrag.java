package com.cn.talvivex.weizhic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.R;
import com.cn.talvivex.data.AppData;
import com.cn.talvivex.net.HttpRequests;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Final step of first login: shows the chosen user name and industry and submits them.
 */
public class FirstLoginFenleiSureFrag extends BaseActivity {

	private ImageView backImage;// 返回按钮
	private TextView nameText, categoryText;
	private TextView sureText;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.iv_back:
			closeActivity(FirstLoginFenleiSureFrag.this);
			break;
		// 确定
		case R.id.tv_sure:
			if (!NetworkUtils.getInstance(this).isNetworkAvailable()) {
				showToast("网络出现异常");
			} else {
				// Sends the stored uid together with the name entered in FirstLoginFrag.
				request = HttpRequests.submitShop(
						FirstLoginFenleiSureFrag.this, IApplication.getInstance()
						.getPreferences().getString("uid", ""), AppData.userName);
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
		
		nameText.setText(AppData.userName);
		categoryText.setText(AppData.industryName);

		backImage.setOnClickListener(this);
		sureText.setOnClickListener(this);
	}

	JSONObject responseJson;

	@Override
	public final void onResult(boolean isSuccess, String result,
			String methodName) {
		super.onResult(isSuccess, result, methodName);
		if (isSuccess) {
			try {
				responseJson = new JSONObject(result);

				String code = responseJson.getString("code").toString();
				String msg = responseJson.getString("msg").toString();
				// Here code "1" means success, unlike the "0"-is-failure check on other screens.
				if (code.equals("1")) {
					// Setting this makes the earlier first-login screens finish in their onResume.
					AppData.firstLoginState = "1";
					// nameText holds AppData.userName, set in onCreate.
					IApplication.getInstance().saveString(
							"username",
							nameText.getText()
									.toString().trim());
					closeActivity(FirstLoginFenleiSureFrag.this);
				} else {
					showToast(msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void finishFlow() {
		closeActivity(FirstLoginFenleiSureFrag.this);
	}
}
