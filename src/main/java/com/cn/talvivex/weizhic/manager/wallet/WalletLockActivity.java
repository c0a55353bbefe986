/*
 * Password gate for wallet screens, with an SMS route to reset the password. The shop name and
 * logo come from UserInfo. Text typed into passwordInput goes to WalletLockTextWatcher, and
 * verifyPassword sends a non-empty password to the server tagged verifyPassword. onFinish
 * dispatches replies by keyName: a correct password either opens WalletAccountActivity
 * (skip_status 9) or returns result 20 to the caller, and a successful SMS request opens
 * WalletResetPWActivity with the phone tail.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cn.talvivex.appContent.UserInfo;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletLockActivity extends BaseActivity {
	/**
	 * Created with this activity at field initialisation, before onCreate attaches it to
	 * passwordInput.
	 */
	private TextWatcher passwordWatcher = new WalletLockTextWatcher(this);

	private ImageView backIcon, logoImage;
	private TextView shopNameText, sendCodeButton;
	private int skipStatus;

	EditText passwordInput;

	// 校验支付密码，清空输入框后发起请求
	static void verifyPassword(WalletLockActivity activity, String password) {
		String uid = UserInfo.getInstance().getUid();
		String shopid = UserInfo.getInstance().getShopid();
		if (TextUtils.isEmpty(password)) {
			ToastUtils.showToast(activity, "密码格式不正确");
		} else {
			activity.passwordInput.setText("");
			ShopApi.verifyWalletPassword(activity, uid, shopid, password,
					"verifyPassword");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_lock_activity);

		// Defaults to 0, so only callers that pass 9 are forwarded to WalletAccountActivity; all
		// others get a result code instead.
		skipStatus = getIntent().getIntExtra("skip_status", 0);
		backIcon = (ImageView) findViewById(R.id.back_icon);
		logoImage = (ImageView) findViewById(R.id.shop_logo_image);
		shopNameText = (TextView) findViewById(R.id.shop_name_text);
		passwordInput = (EditText) findViewById(R.id.password_et);
		sendCodeButton = (TextView) findViewById(R.id.send_verification_code_button);

		backIcon.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		passwordInput.addTextChangedListener(passwordWatcher);

		String imageUrl = UserInfo.getInstance().getMain_img();
		String shopName = UserInfo.getInstance().getBusshopname();

		shopNameText.setText(shopName);

		ImageLoader.getInstance().displayImage(imageUrl, logoImage,
				IApplication.getFadeOptions());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.back_icon:
			// Both ways out, this button and the back key, call PayCacheHelper.clearActivities
			// before closing the lock screen.
			PayCacheHelper.getInstance();
			PayCacheHelper.clearActivities();

			removeActivity(this);
			break;
		case R.id.send_verification_code_button:
			ShopApi.resetWalletSendSms(this, UserInfo.getInstance().getUid(),
					UserInfo.getInstance().getShopid(), "getSMScode");
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			PayCacheHelper.getInstance();
			PayCacheHelper.clearActivities();

			removeActivity(this);
			// Returning true consumes the key, so the default back handling does not also run.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onFinish(boolean isSuccess, String result, String keyName) {
		super.onFinish(isSuccess, result, keyName);

		if (isSuccess) {
			if ("verifyPassword".equals(keyName)) {
				try {
					JSONObject object = new JSONObject(result);
					int code = object.optInt("code");

					if (1 == code) {
						if (skipStatus == 9) {
							Intent intent = new Intent(this,
									WalletAccountActivity.class);
							startActivity(intent);
						} else {
							// Result 20 goes back to the caller of
							// WalletBaseActivity.openLockScreen, which started this screen with
							// request code 10.
							setResult(20);
						}

						// During verification the screen closes only when code is 1; any other
						// code keeps it open with a toast.
						removeActivity(this);
					} else {
						ToastUtils.showToast(this, "密码不正确");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if ("getSMScode".equals(keyName)) {
				try {
					JSONObject object = new JSONObject(result);

					int code = object.optInt("code");

					if (1 == code) {
						ToastUtils.showToast(this, "短信验证码获取成功！");
						String tail = object.optString("mobile_tail");
						Intent intent = new Intent(this,
								WalletResetPWActivity.class);
						intent.putExtra("mobile_tail", tail);
						startActivity(intent);
					} else {
						// The server msg is appended to the failure text.
						ToastUtils.showToast(this,
								"短信验证码获取失败！" + object.optString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
