/*
 * First step of the application: the user enters a mobile number, asks for a verification code,
 * then moves on. The send button validates the number and calls ShopApi with "yanzhengma", the
 * same string onFinish compares its tag against. The next button checks the number again, requires
 * a code of at least six characters, and passes both to ShopInfoActivity. onFinish handles only
 * successful responses with that tag and tells the user whether the code was sent.
 */
package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.StringUtils;
import com.cn.talvivex.weizhic.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * ClassName：RegisterActivity_1211
 * </P>
 * <p>
 * Description：提交申请第一步
 * </P>
 */
public class RegisterActivity_1211 extends BaseActivity {
	private ImageView backButton;
	private EditText phoneEdit;
	private EditText codeEdit;
	private TextView titleText;
	private Button sendCodeButton;
	private Button nextButton;
	/**
	 * Re-read from the input on each click of either button, so it always reflects the current
	 * text rather than the number the code was sent to.
	 */
	private String mobile = "";
	/**
	 * Holds the last parsed verification response; only onFinish assigns it.
	 */
	private JSONObject result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_1211);
		backButton = (ImageView) findViewById(R.id.btn_back);
		phoneEdit = (EditText) findViewById(R.id.input_mobile);
		codeEdit = (EditText) findViewById(R.id.input_code);
		titleText = (TextView) findViewById(R.id.header_title);
		sendCodeButton = (Button) findViewById(R.id.send_code);
		nextButton = (Button) findViewById(R.id.btn_next_register_shop);

		titleText.setText("");

		sendCodeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Constant.clearCache must be non-null here. Any value other than "1" blanks the phone
		// input and the send button text.
		if (!Constant.clearCache.equals("1")) {
			phoneEdit.setText("");
			sendCodeButton.setText("");
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.send_code:
			// Trimming means input that is only spaces counts as empty.
			mobile = phoneEdit.getText().toString().trim();
			if (TextUtils.isEmpty(mobile)) {
				ToastUtils.show(RegisterActivity_1211.this, "手机号码不能位为空");
				return;
			} else if (!StringUtils.isMobileNumber(mobile)) {
				ToastUtils.show(RegisterActivity_1211.this, "手机号码格式不正确");
				return;
			} else {
				String variable = "yanzhengma";
				if (variable.equals(variable)) {
					httpRequest = ShopApi.sendMobileVerification(
							RegisterActivity_1211.this, mobile, variable);
				}
			}
			break;
		case R.id.btn_next_register_shop:
			// Both values are re-read and trimmed here, independent of any earlier send.
			String code = codeEdit.getText().toString().trim();
			mobile = phoneEdit.getText().toString().trim();
			if (TextUtils.isEmpty(mobile)) {
				ToastUtils.show(RegisterActivity_1211.this, "手机号码不能为空");
			} else if (!StringUtils.isMobileNumber(mobile)) {
				ToastUtils.show(RegisterActivity_1211.this, "手机号码格式不正确");
			} else if (TextUtils.isEmpty(code) || code.length() < 6) {
				ToastUtils.show(RegisterActivity_1211.this, "");
			} else {
				// This screen is not finished, so going back from ShopInfoActivity returns here
				// with the inputs intact.
				Intent intent = new Intent(RegisterActivity_1211.this,
						ShopInfoActivity.class);
				intent.putExtra("verifycode", code); // 拿到输入的验证码
				intent.putExtra("mobile", mobile); // 拿到输入的手机号
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onFinish(boolean isSuccess, String result, String tag) {
		super.onFinish(isSuccess, result, tag);
		try {
			// getString throws JSONException if "code" or "msg" is missing, and that is caught
			// below. A code of "0" shows the server's msg; any other code shows the "sent" toast.
			if (isSuccess && "yanzhengma".equals(tag)) {
				this.result = new JSONObject(result);
				if (this.result.getString("code").equals("0")) {
					showToast(this.result.getString("msg"));
				} else {
					ToastUtils.show(RegisterActivity_1211.this,
							"验证码已发至手机，请注意查收！");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
