/*
 * Phone verification screen. onCreate binds the account, phone and code inputs and wires the back,
 * get-code and submit buttons to their listeners. Captcha requests go out through
 * sendShopInfoRequest with the shopinfo tag. onFinish toasts the server's msg for that tag whether
 * or not its code is 1.
 */
package com.cn.talvivex.weizhic.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.upload.UploadListener;

import org.json.JSONException;
import org.json.JSONObject;

public class YanZhengActivity extends BaseActivity {
	private ImageView backButton;
	EditText accountEdit;
	EditText phoneEdit;
	EditText codeEdit;
	private TextView getCodeButton;
	private TextView titleView;
	private Button submitButton;

	// 发送 shopinfo 请求
	static void sendShopInfoRequest(YanZhengActivity activity, String param) {
		// Stores the returned task in the inherited httpRequest field, replacing the earlier
		// reference. The tag must match the one onFinish checks.
		activity.httpRequest = ShopApi.sendMobileCaptcha(activity, param, "shopinfo");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_phone_msg);
		backButton = (ImageView) findViewById(R.id.back_layout);
		accountEdit = (EditText) findViewById(R.id.invite_edit);
		phoneEdit = (EditText) findViewById(R.id.telnumber_phone);
		codeEdit = (EditText) findViewById(R.id.verycall_edit);
		getCodeButton = (TextView) findViewById(R.id.button_getCode);
		titleView = (TextView) findViewById(R.id.no_left_title);
		submitButton = (Button) findViewById(R.id.button_nextstep);
		titleView.setText("手机验证");
		backButton.setOnClickListener(new YanZhengCancelListener(this));
		getCodeButton.setOnClickListener(new YanZhengPhoneSubmitListener(this));
		submitButton.setOnClickListener(new YanZhengSubmitListener(this));
	}

	/**
	 * Initialised at construction, before onCreate runs, with this activity.
	 */
	UploadListener requestCallback = new YanZhengCallback(this);

	@Override
	public void onFinish(boolean success, String message, String tag) {
		super.onFinish(success, message, tag);

		if (success) {
			if ("shopinfo".equals(tag)) {
				try {
					JSONObject jo = new JSONObject(message);
					// getString throws JSONException when code or msg is missing; that is only
					// logged, so no toast appears.
					if (jo.getString("code").equals("1")) {
						showToast(jo.getString("msg"));
					} else {
						showToast(jo.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}

}
