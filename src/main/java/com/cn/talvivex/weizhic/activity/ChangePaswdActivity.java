/*
 * Resets a password with an SMS code, for the mobile number passed in the starting intent under
 * "mobile". The submit click checks the inputs in order and stops at the first failure with a
 * toast; if all pass, it sends a reset request tagged "resetpaswd". The resend link asks for a new
 * code with an empty tag. onFinish tells the replies apart by tag. On a successful reset it shows
 * a confirmation dialog whose OK button gets a listener holding this activity and the dialog.
 */
package com.cn.talvivex.weizhic.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.PopupDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码
 * 
 */
public class ChangePaswdActivity extends BaseActivity {

	private TextView hintView, resendCodeView;
	private Button submitButton;
	private EditText verifyCodeInput, newPasswordInput, confirmPasswordInput;
	private ImageView closeButton;

	private String mobile;
	private NetworkHelper networkChecker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpaswd2);

		networkChecker = NetworkHelper.getInstance(this);

		mobile = getIntent().getStringExtra("mobile");
		closeButton = (ImageView) findViewById(R.id.colsebutton);
		submitButton = (Button) findViewById(R.id.subit);
		verifyCodeInput = (EditText) findViewById(R.id.verifycodeedt);
		newPasswordInput = (EditText) findViewById(R.id.paswdedt);
		confirmPasswordInput = (EditText) findViewById(R.id.paswdeadedt);
		resendCodeView = (TextView) findViewById(R.id.resend);
		hintView = (TextView) findViewById(R.id.hint);
		closeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		resendCodeView.setOnClickListener(this);
		// Masking keeps characters 0–2 and 8–10, so an 11-digit number such as 12345678901 shows
		// as 123*****901; a shorter or empty number leaves the hint untouched.
		if (!TextUtils.isEmpty(mobile) && mobile.length() > 10) {
			String start = mobile.substring(0, 3);
			String end = mobile.substring(8, 11);
			hintView.setText("短信验证码已发送到手机" + start + "*****" + end);
		}
	}

	@Override
	public void onClick(View v) {
		String verifyCode;
		String newPassword;
		String confirmPassword;
		switch (v.getId()) {
		case R.id.colsebutton:
			finish();
			break;
		case R.id.subit:
			verifyCode = verifyCodeInput.getText().toString().trim();
			newPassword = newPasswordInput.getText().toString().trim();
			confirmPassword = confirmPasswordInput.getText().toString().trim();
			if (TextUtils.isEmpty(verifyCode)) {
				showToast("短信验证码不能为空");
				return;
			}
			if (TextUtils.isEmpty(newPassword)) {
				showToast("新密码不能为空");
				return;
			}

			if (TextUtils.isEmpty(confirmPassword)) {
				showToast("重复密码不能为空");
				return;
			}

			if (newPassword.length() < 6) {
				showToast("密码长度不能小于6位");
				return;
			}
			if (!newPassword.equals(confirmPassword)) {
				showToast("新密码和重复密码需保持一致");
				return;
			}

			// Allows only letters, digits and underscores, and the two lookaheads reject an
			// underscore as the first or last character, so a_b passes but _ab and ab_ fail.
			if (!newPassword.matches("^(?!_)(?!.*?_$)[a-zA-Z0-9_]+$")) {
				showToast("密码只能输入数字、英文或下划线，且不能以下划线开头和结尾");
				return;
			}

			// Runs after all the form checks, so input errors are reported even while offline.
			if (!networkChecker.isNetworkConnected()) {
				showToast("网络异常");
				return;
			}

			httpRequest = ShopApi.resetPasswordByMobile(this, mobile, newPassword, verifyCode, "resetpaswd");

			break;

		case R.id.resend:
			if (!networkChecker.isNetworkConnected()) {
				showToast("网络异常");
				return;
			}
			// The empty tag sends this reply to the non-reset branch of onFinish.
			httpRequest = ShopApi.sendFindPasswordSms(this, mobile, "");
			break;
		}
	}

	@Override
	public void onFinish(boolean success, String result, String tag) {
		JSONObject object;
		if (success) {
			if ("resetpaswd".equals(tag)) {
				try {
					object = new JSONObject(result);
					String code = object.getString("code");
					if ("1".equals(code)) {
						ToastUtils.show(this, object.getString("msg"));
						View vv = LayoutInflater.from(this).inflate(R.layout.dialog_phone_layout, null);
						((TextView) vv.findViewById(R.id.phonetv)).setText("密码重置成功");
						Button ok = (Button) vv.findViewById(R.id.okbutton);
						PopupDialog dialog = new PopupDialog(this, vv, (byte) 0);
						dialog.show();
						ok.setOnClickListener(new ChangePaswdConfirmListener(this, dialog));
					} else if ("0".equals(code)) {
						ToastUtils.show(this, object.getString("msg"));
					} else {
						ToastUtils.show(this, "服务器错误");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				try {
					object = new JSONObject(result);
					String code = object.getString("code");
					if ("1".equals(code)) {
						ToastUtils.show(this, object.getString("msg"));
					} else if ("0".equals(code)) {
						ToastUtils.show(this, object.getString("msg"));
					} else {
						ToastUtils.show(this, "服务器错误");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		super.onFinish(success, result, tag);
	}

	/**
	 * Sets the static Constant.isSuccessOk flag to "1" before closing, so the value is still there
	 * after this activity is gone.
	 */
	public final void finishWithSuccess() {
		Constant.isSuccessOk = "1";
		finish();
	}
}
