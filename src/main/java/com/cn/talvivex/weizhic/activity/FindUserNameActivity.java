/*
 * Lets a user recover a shop user name by phone. onClick validates the phone number, then asks
 * ShopApi either to text a verification code ("yanzhengma") or to submit the phone and the code
 * ("finduser"). Both replies come back through onFinish, which BaseActivity calls with the method
 * name given to the request, so that string routes each reply. A reply whose code is "0" shows the
 * server's msg; any other code counts as success and shows either a sent toast or a popup. The
 * requesting flag is set when a request starts and cleared when its reply is parsed.
 */
package com.cn.talvivex.weizhic.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.PopupDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @函数功能:找回用户名activity
 */
public class FindUserNameActivity extends BaseActivity {
	/**
	 * 左上角按钮
	 */
	private ImageView leftTitleImage;
	/**
	 * 标题
	 */
	private TextView titleText;
	/**
	 * 输入的手机号
	 */
	private EditText phoneInput;
	/**
	 * 输入的验证码
	 */
	private EditText yanzhengInput;
	/**
	 * 获取验证码按钮
	 */
	private Button yanzhengButton;
	/**
	 * 提交按钮
	 */
	private Button commitButton;

	/**
	 * 手机验证码
	 */
	private JSONObject yanzhengJson;
	/**
	 * 提交验证码
	 */
	private JSONObject findUserJson;

	/**
	 * 判断是否正在请求
	 */
	private boolean requesting = false;
	/**
	 * 存取手机号
	 */
	private String phoneNumber = "";

	// 向手机发送验证码判断
	@Override
	public final void onFinish(boolean isSuccess, String result, String methodName) {
		super.onFinish(isSuccess, result, methodName);
		// Only successful replies are parsed here. On failure nothing below runs, so requesting
		// keeps the value it had.
		if (isSuccess) {
			if ("yanzhengma".equals(methodName)) {
				try {
					yanzhengJson = new JSONObject(result);
					// Only the exact string "0" counts as an error, so code "1" or "2" both reach
					// the sent toast. A missing code makes getString throw, and the catch below
					// only logs it.
					if (yanzhengJson.getString("code").equals("0")) {
						showToast(yanzhengJson.getString("msg"));
					} else {
						Toast.makeText(FindUserNameActivity.this,
								"验证码已发送至手机，请注意查收！", Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Cleared after the try, so a malformed reply also resets the flag.
				requesting = false;
			}
			// 判断是否提交手机号以及验证码
			if ("finduser".equals(methodName)) {
				try {
					findUserJson = new JSONObject(result);
					if (findUserJson.getString("code").equals("0")) {
						showToast(findUserJson.getString("msg"));
					} else {
						// Inflated without a parent because PopupDialog takes the view as its
						// content.
						final View dialogview = LayoutInflater
								.from(FindUserNameActivity.this).inflate(
										R.layout.mydialogfindusername, null);
						TextView title = (TextView) dialogview
								.findViewById(R.id.tvTitle);
						title.setText("提示");
						TextView tvCancel = (TextView) dialogview
								.findViewById(R.id.tvcontent);
						tvCancel.setText("您需要的信息将以短信形式下发到\n经理/负责人手机,请注意查收");
						Button btnOK = (Button) dialogview
								.findViewById(R.id.btnBirthdayDialogDetail);
						btnOK.setText("确认");
						// The dialog is shown before the OK listener is attached.
						// DialogDismissListener receives this activity and the dialog.
						PopupDialog dialog = new PopupDialog(
								FindUserNameActivity.this, dialogview);
						dialog.show();
						btnOK.setOnClickListener(new DialogDismissListener(
								FindUserNameActivity.this, dialog));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				requesting = false;
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 获取验证码
		case R.id.bt_yanzheng:
			// Trimmed, so " 13800138000 " is stored as 13800138000.
			phoneNumber = phoneInput.getText().toString().trim();
			if (TextUtils.isEmpty(phoneNumber)) {
				Toast.makeText(FindUserNameActivity.this, "手机号码不能为空",
						Toast.LENGTH_LONG).show();
			} else {
				// The checks run in order: empty, leading 1, then exactly 11 characters.
				// "13800138000" passes, "23800138000" stops here, and "1380013800" (10 characters)
				// fails the length check.
				if (!phoneNumber.startsWith("1")) {
					ToastUtils.show(FindUserNameActivity.this, "手机号码必须以1开头");
				} else {
					if (phoneNumber.length() != 11) {
						ToastUtils.show(FindUserNameActivity.this,
								"您输入手机号码的位数不正确");

					} else {
						final String phone = phoneNumber;
						final String methodName = "yanzhengma";
						if ("yanzhengma".equals(methodName)) {
							// The returned request is kept in httpRequest, a BaseActivity field
							// shared with the commit case. The name "yanzhengma" must match the
							// check in onFinish.
							httpRequest = ShopApi.sendShopNameSms(
									FindUserNameActivity.this, phone,
									methodName);
							requesting = true;
						}
					}
				}
			}
			break;
		// 提交找回用户名
		case R.id.bt_finduser_commit:
			// The code is read first; the phone then goes through the same three checks as the
			// send button.
			final String verifyCode = yanzhengInput.getText().toString()
					.trim();
			phoneNumber = phoneInput.getText().toString().trim();
			if (TextUtils.isEmpty(phoneNumber)) {
				Toast.makeText(FindUserNameActivity.this, "手机号码不能为空",
						Toast.LENGTH_LONG).show();
			} else {
				if (!phoneNumber.startsWith("1")) {
					ToastUtils.show(FindUserNameActivity.this, "手机号码必须以1开头");
				} else {
					if (phoneNumber.length() != 11) {
						ToastUtils.show(FindUserNameActivity.this,
								"您输入手机号码的位数不正确");
					} else {
						if (TextUtils.isEmpty(verifyCode)) {
							ToastUtils.show(FindUserNameActivity.this,
									"验证码不能为空");
						} else {
							// Accepts codes of 6 to 8 characters after trimming. "12345" shows the
							// error, while "123456" and "12345678" are submitted.
							if (TextUtils.isEmpty(verifyCode)
									|| verifyCode.length() < 6
									|| verifyCode.length() > 8) {
								ToastUtils.show(FindUserNameActivity.this,
										"验证码错误！");
							} else {
								final String phone = phoneNumber;
								final String methodName = "finduser";
								if ("finduser".equals(methodName)) {
									// Sends the phone and the code under "finduser", the name that
									// onFinish routes on.
									httpRequest = ShopApi.getShopName(
											FindUserNameActivity.this, phone,
											verifyCode, methodName);
									requesting = true;
								}
							}
						}
					}
				}
			}
			break;
		case R.id.title_btn_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findusername);
		leftTitleImage = (ImageView) findViewById(R.id.title_btn_left);
		phoneInput = (EditText) findViewById(R.id.tv_inputNumber);
		yanzhengInput = (EditText) findViewById(R.id.tv_inputYanzhengma);
		titleText = (TextView) findViewById(R.id.title_text);
		yanzhengButton = (Button) findViewById(R.id.bt_yanzheng);
		commitButton = (Button) findViewById(R.id.bt_finduser_commit);

		titleText.setText("找回用户名");
		yanzhengButton.setOnClickListener(this);
		leftTitleImage.setOnClickListener(this);
		commitButton.setOnClickListener(this);
	}

	// 按键监听(手机返回按键)
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the back key the phone field and the send button's label are cleared, then default
		// handling still runs and its result is returned.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			phoneInput.setText("");
			yanzhengButton.setText("");
		}
		return super.onKeyDown(keyCode, event);
	}
}
