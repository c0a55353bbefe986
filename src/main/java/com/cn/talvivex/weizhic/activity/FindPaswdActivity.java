/*
 * Serves as the first step of password recovery. It checks the manager's mobile number, asks the
 * server for a recovery SMS and, on a code "1" reply, opens ChangePaswdActivity with that number.
 * The number is stored in the mobile field at click time, so onFinish hands on the exact value
 * that was sent. The static Constant.isSuccessOk is cleared in onCreate and checked in onResume.
 * If it holds "1" when this screen returns to the front, the screen finishes.
 */
package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPaswdActivity extends BaseActivity {
	private ImageView backButton;
	private EditText mobileEdit;
	private Button nextButton;
	private String mobile;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.winner_top_left_back:
			finish();
			break;
		case R.id.winner_next_button:// 下一步
			// No request is made without a connection; the user only sees a toast.
			if (!NetworkHelper.getInstance(FindPaswdActivity.this)
					.isNetworkConnected()) {
				showToast("网络异常");
			} else {
				mobile = mobileEdit.getText().toString().trim();
				if (mobile.equals("")) {
					showToast("经理手机号码不能为空");
					return;
				}
				// The number must be exactly 11 characters and start with "1"; "12345678901"
				// passes, and a 10-character entry is rejected.
				if (!(mobile.length() == 11 && mobile.substring(0, 1).equals("1"))) {
					showToast("经理手机号码不正确");
					return;
				}
				// The second argument is always passed as an empty string.
				httpRequest = ShopApi.sendFindPasswordSms(this, mobile, "");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findpaswd);
		// Clearing the flag here means only a value stored after this screen opened can close it
		// in onResume.
		Constant.isSuccessOk = "";

		backButton = (ImageView) findViewById(R.id.winner_top_left_back);
		mobileEdit = (EditText) findViewById(R.id.winner_account_edits);
		nextButton = (Button) findViewById(R.id.winner_next_button);

		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onFinish(boolean flag, String content, String action) {
		String responseCode = null;
		if (flag == true) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				// getString throws JSONException when "code" or "msg" is missing; the catch below
				// then prints the trace and shows no toast.
				responseCode = jsonObject.getString("code");
				if ("1".equals(responseCode)) {
					ToastUtils.show(FindPaswdActivity.this,
							jsonObject.getString("msg"));
					Intent intent = new Intent(FindPaswdActivity.this,
							ChangePaswdActivity.class);
					intent.putExtra("mobile", mobile);
					startActivity(intent);
				} else if ("0".equals(responseCode)) {
					ToastUtils.show(FindPaswdActivity.this,
							jsonObject.getString("msg"));
				}else {
					// Codes other than "1" and "0" get a generic server-error toast.
					ToastUtils.show(FindPaswdActivity.this,"服务器错误");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// super.onFinish runs after this screen's own handling, whatever the value of flag.
		super.onFinish(flag, content, action);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Constant.isSuccessOk.equals("1")) {
			this.finish();
		}
	}

}
