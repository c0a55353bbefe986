/*
 * Login screen for a shop account. It checks the typed credentials and calls ShopApi.login; on
 * success it copies user and shop fields from the parsed LoginBean into the UserInfo singleton and
 * into IApplication's stored user strings, then opens MainActivity. Requests are stored in
 * httpRequest, and their results come back through onFinish keyed by the command string given to
 * ShopApi ("login" or "publishcount"). onCreate fills in the stored credentials and, when online,
 * fetches the shop count and contact details and logs in automatically. The login button is
 * unclickable while a login runs and is made clickable again on any result, failure or socket
 * timeout.
 */
package com.cn.talvivex.weizhic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.appContent.UserInfo;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.push.MetaDataReader;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.base.stack.ActivityStack;
import com.cn.talvivex.weizhic.bean.LoginBean;
import com.cn.talvivex.weizhic.bean.request.RegisterShopDetialRequest;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.PopupDialog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.valvitec.im.business.PushBusiness;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
	private EditText usernameInput, passwordInput;
	/**
	 * 登录按钮
	 */
	private Button loginButton;
	/**
	 * 拨打客服按钮
	 */
	private TextView callText;
	/**
	 * 找回密码
	 */
	private TextView findPasswordText;
	private TextView shopCountText;
	private Button claimButton;
	/**
	 * Last typed or stored credentials; onFinish saves them again after a successful login.
	 */
	private String username = "", password = "";
	

	/**
	 * True only for a login started from the button, so the push service is started once for that
	 * login; the automatic login in onCreate leaves it false.
	 */
	private boolean loginPending = false;
	/**
	 * Built during field setup, before onCreate, with this activity as its context.
	 */
	NetworkHelper netHelper = NetworkHelper.getInstance(this);

	@Override
	public final void onBackKeyPressed() {
		// Back on this screen exits the whole app through ActivityStack instead of returning to a
		// previous screen.
		ActivityStack.getInstance();
		ActivityStack.exitApp();
	}
	
	private void requestLogin(String username ,String password) {
		// The reply arrives in onFinish with cmd "login".
		httpRequest = ShopApi.login(this,username,password,"login");
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.login_btn_login:
			username = usernameInput.getText().toString().trim();
			password = passwordInput.getText().toString().trim();
			// Accepts a username of 4 or more characters and then a password of 6 or more; the
			// checks run in that order, so only the first failure is shown.
			if (!TextUtils.isEmpty(username) && username.length() >= 4) {
				if (!TextUtils.isEmpty(password) && password.length() >= 6) {
					// When offline only a toast appears and the button stays clickable.
					if (!netHelper.isNetworkConnected()) {
						showToast("网络出现异常");
					}else {
						loginPending = true;
						loginButton.setClickable(false);
						requestLogin(username, password);
					}
				} else {
					showToast("密码长度必须大于6位");
				}
			} else {
				showToast("用户名长度必须大于4位");
			}
			break;
		case R.id.login_tv_phone:
			// contactPhone is set only by handlePublishCount, so until the count request succeeds
			// this tap does nothing.
			if (!TextUtils.isEmpty(contactPhone)) {
				// 点击拨打客服按钮-联系方式PopupDialog
				LayoutInflater inflater = LayoutInflater.from(this);
				View viewPopupDialog = inflater.inflate(
						R.layout.dialog_popup_login, null);

				TextView contactPhoneText = (TextView) viewPopupDialog
						.findViewById(R.id.login_tv_contact_phone);
				TextView contactWeixinText = (TextView) viewPopupDialog
						.findViewById(R.id.login_tv_contact_weixin_account);
				TextView contactYixinText = (TextView) viewPopupDialog
						.findViewById(R.id.login_tv_contact_yixin_account);
				TextView cancelText = (TextView) viewPopupDialog
						.findViewById(R.id.login_tv_cancel);
				contactPhoneText.setText("呼叫" + contactPhone);
				contactWeixinText.setText("微信公众号-" + weixinName);
				contactYixinText.setText("易信公众号-" + yixinName);

				final PopupDialog contactDialog = new PopupDialog(this,
						viewPopupDialog);

				cancelText.setOnClickListener(new LoginDismissListener(
						this, contactDialog));

				// One listener serves all three contact rows and the dialog they belong to.
				LoginContactDialogListener listener = new LoginContactDialogListener(this, contactDialog);
				contactPhoneText.setOnClickListener(listener);
				contactWeixinText.setOnClickListener(listener);
				contactYixinText.setOnClickListener(listener);

				contactDialog.show();
			}
			break;
		case R.id.login_tv_find_password:
			intent = new Intent(this, FindPaswdActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_claim_shop:
			// The claim screen opens only when online.
			if (!netHelper.isNetworkConnected()) {
				showToast("网络出现异常");
			} else {
				intent = new Intent(this, ClaimNearshopActivity.class);
				startActivity(intent);
				//初始化认领
				Constant.renlingsuccess = "";
			}

			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		usernameInput = (EditText) findViewById(R.id.login_et_username);
		passwordInput = (EditText) findViewById(R.id.login_et_password);
		loginButton = (Button) findViewById(R.id.login_btn_login);
		callText = (TextView) findViewById(R.id.login_tv_phone);
		findPasswordText = (TextView)findViewById(R.id.login_tv_find_password);
		shopCountText = (TextView) findViewById(R.id.login_tv_shop_count);
		claimButton = (Button) findViewById(R.id.btn_claim_shop);

		loginButton.setOnClickListener(this);
		callText.setOnClickListener(this);
		findPasswordText.setOnClickListener(this);
		claimButton.setOnClickListener(this);

		// Stored credentials are shown in the inputs and drive the automatic login below.
		username = IApplication.getInstance().getUserString("username");
		password = IApplication.getInstance().getUserString("password");

		usernameInput.setText(username);
		passwordInput.setText(password);

		// Offline, neither the count request nor the automatic login is sent.
		if (netHelper.isNetworkConnected()) {
			// 统计商家入驻数
			httpRequest = ShopApi.getAllNum(this, "publishcount");
			// Automatic login needs both stored values; it disables the button but does not set
			// loginPending.
			if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
				loginButton.setClickable(false);
				requestLogin(username ,password);
			}
		}
	}

	@Override
	public void onFinish(boolean flag, String result, String cmd) {
		super.onFinish(flag, result, cmd);
		if (flag) {
			if ("login".equals(cmd)) {
				// Any login reply, success or error, makes the button clickable again.
				loginButton.setClickable(true);
				Gson gson = new Gson();
				LoginBean loginBean = null;
				try {
					// Malformed JSON leaves loginBean null, which falls through to the generic
					// busy message.
					loginBean = gson.fromJson(result, LoginBean.class);
				} catch (JsonParseException e) {
					e.printStackTrace();
				}
				// Code 1 is success, code 0 shows the server's message, and any other code shows
				// the generic message.
				if (loginBean != null && 1 == loginBean.getCode()) {
					UserInfo userinfo = UserInfo.getInstance();
					userinfo.setUid(loginBean.getUserinfo().getUid());
					userinfo.setMobile(loginBean.getUserinfo().getMobile());
					// UserInfo and "wzcode" get the extracted code, while "qr_wzcode" below keeps
					// the raw value.
					userinfo.setWzcode(extractWzcode(loginBean.getUserinfo().getWzcode()));
					userinfo.setToken(loginBean.getUserinfo().getToken());// access_token
					userinfo.setIs_firstlogin(loginBean.getUserinfo().getIs_firstlogin());// is_firstlogin
					userinfo.setShopid(loginBean.getShopinfo().getShopid());
					userinfo.setBusshopname(loginBean.getShopinfo().getBusshopname());
					userinfo.setMain_img(loginBean.getShopinfo().getMain_img());
					userinfo.setBig_type_id(loginBean.getShopinfo().getBig_type_id());
					userinfo.setType_id(loginBean.getShopinfo().getType_id());
					userinfo.setCity_id(loginBean.getShopinfo().getCity_id());
					userinfo.setLon(loginBean.getShopinfo().getLon());
					userinfo.setLat(loginBean.getShopinfo().getLat());
					userinfo.setOpenstatus(loginBean.getShopinfo().getOpenstatus());
					userinfo.setPushstatus(loginBean.getShopinfo().getPushstatus());
					userinfo.setHx_id(loginBean.getShopinfo().getHx_id());
					userinfo.setHx_password(loginBean.getShopinfo().getHx_password());
					userinfo.setOnlinepay(loginBean.getShopinfo().getOnlinepay());
					userinfo.setRedpaper(loginBean.getShopinfo().getRedpaper());
					userinfo.setSetredmessage(loginBean.getShopinfo().getSetredmessage());
					IApplication.setUserInfo(userinfo);
					IApplication.getInstance().putUserString("uid",loginBean.getUserinfo().getUid());
					IApplication.getInstance().putUserString("token",loginBean.getUserinfo().getToken());// access_token
					IApplication.getInstance().putUserString("is_firstlogin",loginBean.getUserinfo().getIs_firstlogin());// is_firstlogin
					IApplication.getInstance().putUserString("shopid",loginBean.getShopinfo().getShopid());
					IApplication.getInstance().putUserString("qr_wzcode",loginBean.getUserinfo().getWzcode());

					// wzcode中取出code
					IApplication.getInstance().putUserString("wzcode",extractWzcode(loginBean.getUserinfo().getWzcode()));
					IApplication.getInstance().putUserString("mobile", loginBean.getUserinfo().getMobile());
					// 商店信息
					IApplication.getInstance().putUserString("main_img",loginBean.getShopinfo().getMain_img());
					IApplication.getInstance().putUserString("busshopname",loginBean.getShopinfo().getBusshopname());
					IApplication.getInstance().putUserString("shopstatue",loginBean.getShopinfo().getOpenstatus());
					// 店铺分类
					IApplication.getInstance().putUserString("groupon_big_type_idShop1", loginBean.getShopinfo().getBig_type_id());
					IApplication.getInstance().putUserString("groupon_type_idShop", loginBean.getShopinfo().getType_id());
					boolean pushStatus = false;
					// Push is on unless the server sends exactly "0"; a missing value also counts
					// as on.
					if (!"0".equals(loginBean.getShopinfo().getPushstatus())) {
						pushStatus =  true;
					}
					IApplication.getInstance().putUserBoolean("pushStatus", pushStatus);

					// Empty credentials are never written over the stored ones.
					if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
						IApplication.getInstance().putUserString("username", username);
						IApplication.getInstance().putUserString("password", password);
					}
					// Clears the device's "loginSign" and starts push work using the api key from
					// the manifest metadata, then resets the flag so this runs once per button
					// login.
					if (loginPending) {
						IApplication.getInstance().putDeviceString("loginSign","");
						PushManager.startWork(getApplicationContext(),
								0,
								MetaDataReader.getMetaData(this,"com.wzpush.api_key"));
						loginPending = false;
					}
					//绑定IM账户
					PushBusiness.getInstance().bindUser(UserInfo.getInstance().getShopid(), UserInfo.getInstance().getBusshopname());
					Intent intent = new Intent(this, MainActivity.class);
					startActivity(intent);

					// Finishing removes the login screen, so back from MainActivity does not
					// return here.
					finish();
				} else if (loginBean != null && loginBean.getCode() == 0) {
					ToastUtils.show(this, loginBean.getMsg());
				} else {
					ToastUtils.show(this, "网络繁忙,请稍后重试");
				}
			} else if ("publishcount".equals(cmd)) {
				handlePublishCount(result);
			}
		} else {
			// On a failed request only a login restores the button; a failed count request is
			// ignored.
			if (cmd.equals("login")) {
				loginButton.setClickable(true);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		//清除本地地址缓存
		RegisterShopDetialRequest.getInstance().clearData();
	}

	@Override
	public void onScokedTimeOut(boolean cmd) {
		super.onScokedTimeOut(cmd);
		// Re-enables the button on any timeout, whichever request caused it.
		loginButton.setClickable(true);
	};
	
	@Override
	public void onStartRequest(String cmd) {
		// The count request runs without the loading dialog; every other request sets showDialog
		// to true before the super call.
		showDialog = "publishcount".equals(cmd) ? false : true;
		super.onStartRequest(cmd);
	}
	
	String contactPhone;
	private String weixinName, yixinName;

	/**
	 * 获取微商帮信息
	 * 
	 * @param result
	 */
	private void handlePublishCount(String result) {
		try {
			JSONObject object = new JSONObject(result);
			// Contact details and the count are used only when code is 1; they are also stored
			// under the "wz_" keys.
			if (1 == object.optInt("code")) {
				contactPhone = object.optString("contactphone");
				weixinName = object.optString("weixin_name");
				yixinName = object.optString("yixin_name");

				IApplication.getInstance().putUserString("wz_phonenum",
						contactPhone);
				IApplication.getInstance().putUserString("wz_weixinname",
						weixinName);
				IApplication.getInstance().putUserString("wz_yixinname",
						yixinName);

				JSONObject data = object.optJSONObject("datalist");
				String shopnum = data.optString("shopnum");
				if (!TextUtils.isEmpty(shopnum)) {
					// Adds thousands separators by working on the reversed digits; the step is 4
					// because each comma adds a character, e.g. "1234567" → "7654321" → "765,4321"
					// → "765,432,1" → reversed "1,234,567".
					StringBuilder builder = new StringBuilder(shopnum);
					builder.reverse();
					for (int i = 3; i < builder.length(); i = i + 4) {
						builder.insert(i, ',');
					}
					String shopnumReverse = builder.reverse().toString();
					shopCountText.setText(shopnumReverse + "家商户已入驻微指");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns "" for null or empty input and the whole string when the marker is absent; otherwise
	 * it returns the text after the last "?wzcode=" (8 characters), e.g. "a?wzcode=AB12" gives
	 * "AB12".
	 */
	private static String extractWzcode(final String userCode) {
		String code = "";
		if (!TextUtils.isEmpty(userCode)) {
			code = userCode;
			if (userCode.contains("?wzcode=")) {
				int endIndex = userCode.lastIndexOf("?wzcode=");
				code = userCode.substring(endIndex + 8);
			}
		}
		return code;
	}
}
