/*
 * Runs the wallet settings screen: two toggles (online pay and red paper), an account row and a
 * confirm button, laid out according to the page_status extra read in setupLayout. initData uses
 * the views found in bindViews, so bindViews must run first; it then sends two ShopApi requests.
 * Their replies come back through onFinish, told apart by apiName: getAgreementUrl fills the two
 * agreement URLs, and getSettingStatus parses the account bean and redraws the toggles and the
 * account text. Turning a toggle on opens an agreement dialog showing the matching URL, while
 * turning red paper off sends setRedpager at once.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.bean.WalletAccountInfoBean;
import com.cn.talvivex.weizhic.utils.DisplayUtil;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.AlertDialogBuilder;
import com.cn.talvivex.weizhic.view.PopupDialog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置首页
 *
 */
public class WalletSettingActivity extends WalletBaseActivity {

	private ImageView backButton;
	ToggleButton onlinePayToggle;
	ToggleButton redPaperToggle;
	private LinearLayout accountLayout;
	private RelativeLayout accountContainer;
	private TextView accountStatusText;
	private Button sureButton;
	
	/**
	 * Mode read from the page_status extra; initData knows only 10 and 20, and any other value,
	 * including the default 0, shows an error toast and hides both toggles.
	 */
	private int pageStatus;
	/**
	 * Parsed reply of getSettingStatus; it is null until that reply arrives and again after a
	 * parse failure, and while null a tap on the account row only shows a toast.
	 */
	private WalletAccountInfoBean accountInfo;
	
	/**
	 * Agreement page URLs, set only when getAgreementUrl answers with code 1; until then they are
	 * null.
	 */
	private String onlinePayUrl;
	private String redPaperUrl;
	
	/**
	 * The same listener instance is attached to both toggles in bindListeners.
	 */
	CompoundButton.OnCheckedChangeListener checkedListener = new ToggleListener(this);
	
	@Override
	void setupLayout() {
		setContentView(R.layout.activity_walletsetting);
		
		// A missing extra gives 0, which initData treats as the error case.
		pageStatus = getIntent().getIntExtra("page_status", 0);
	}

	@Override
	void bindViews() {
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		onlinePayToggle = (ToggleButton) findViewById(R.id.tb_wallet_onlinepay);
		redPaperToggle = (ToggleButton) findViewById(R.id.tb_wallet_wzpay);
		accountLayout = (LinearLayout) findViewById(R.id.ll_wallet_account);
		accountContainer = (RelativeLayout) findViewById(R.id.rl_wallet_account);
		accountStatusText = (TextView) findViewById(R.id.tv_wallet_account);
		sureButton = (Button) findViewById(R.id.bt_wallet_sure);
	}

	@Override
	void bindListeners() {
		backButton.setOnClickListener(this);
		onlinePayToggle.setOnCheckedChangeListener(checkedListener);
		redPaperToggle.setOnCheckedChangeListener(checkedListener);
		accountContainer.setOnClickListener(this);
		sureButton.setOnClickListener(this);
	}

	@Override
	void initData() {
		if (pageStatus == 10) {
			accountLayout.setVisibility(View.GONE);
			sureButton.setVisibility(View.VISIBLE);
		} else if (pageStatus == 20) {
			accountLayout.setVisibility(View.VISIBLE);
			sureButton.setVisibility(View.GONE);
		} else {
			ToastUtils.show(this, "Error!!");
			onlinePayToggle.setVisibility(View.GONE);
			redPaperToggle.setVisibility(View.GONE);
		}
		// Both replies return through onFinish and are told apart by the apiName passed with each
		// request.
		requestAgreementUrl();
		requestSettingStatus();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_title_back: removeActivity(this); break;
		case R.id.rl_wallet_account:
		{
			if (accountInfo == null || accountInfo.getStatus() == null) {
				ToastUtils.show(this, "获取账户信息失败");
				return;
			}
			// Status 2 and 3 both open the account binding choice, and any other status does nothing.
			if ("0".equals(accountInfo.getStatus())) {
				startActivity(new Intent(this, WalletAuditActivity.class).putExtra("status", "0"));
			} else if ("1".equals(accountInfo.getStatus())) {
				// Status 1 hands the bank name and account number to the account manage screen.
				Intent intent = new Intent(this, AccountManageActivity.class);
				intent.putExtra("bankname", accountInfo.getBankname());
				intent.putExtra("bankaccount", accountInfo.getBankaccount());
				startActivity(intent);
			} else if ("2".equals(accountInfo.getStatus())) {
				startActivity(new Intent(this, WalletBindingAccountActivity.class));
			} else if ("3".equals(accountInfo.getStatus())) {
				startActivity(new Intent(this, WalletBindingAccountActivity.class));
			}
		}
		break;
		case R.id.bt_wallet_sure: 
		{
			// Confirm is visible only when page_status is 10. With online pay on, it opens the
			// lock screen with skip_status 9 and closes this screen; otherwise a dialog asks the
			// user to turn online pay on.
			if (onlinePayToggle.isChecked()) {
				startActivity(new Intent(this, WalletLockActivity.class).putExtra("skip_status", 9));
				removeActivity(this);
			} else {
				new AlertDialogBuilder(this).create().setMessage("进入资金账户必须开启在线支付!").setPositiveButton("好", new IdleAccountClickListener(this)).show();
			}
		}
		break;
		default:
			break;
		}
	}
	
	final void requestOnline(boolean isChecked) {
		httpRequest = ShopApi.openOnlinePay(this, IApplication.getInstance().getUserString("uid"), IApplication.getInstance().getUserString("shopid"), "setOnline");
	}
	final void requestRedPaper(boolean isChecked) {
		// The red paper state is sent as "1" for on and "0" for off, and the reply comes back to
		// onFinish as setRedpager.
		httpRequest = ShopApi.setRedPaperStatus(this, IApplication.getInstance().getUserString("uid"), IApplication.getInstance().getUserString("shopid"),
				isChecked ? "1" : "0",
				"setRedpager");
	}
	private void requestAgreementUrl() {
		httpRequest = ShopApi.getWalletAgreementUrl(this, IApplication.getInstance().getUserString("uid"), IApplication.getInstance().getUserString("shopid"), "getAgreementUrl");
	}
	private void requestSettingStatus() {
		httpRequest = ShopApi.getPayType(this, IApplication.getInstance().getUserString("uid"), IApplication.getInstance().getUserString("shopid"), "getSettingStatus");
	}
	
	@Override
	public void onFinish(boolean isSuccess, String result, String apiName) {
		// The base handler runs first for every result, successful or not. Failures of
		// getAgreementUrl are dropped silently, and all other failures go to the base handler.
		super.onFinish(isSuccess || "getAgreementUrl".equals(apiName), result, apiName);
		if (isSuccess) {
			if ("getAgreementUrl".equals(apiName)) {
				try {
					JSONObject json = new JSONObject(result);
					// The URLs are taken only when code is 1; other codes and malformed JSON keep
					// the previous values.
					if (json.optInt("code") == 1) {
						onlinePayUrl = json.optString("onlinepayurl");
						redPaperUrl = json.optString("redpaperurl");
					}
				} catch (JSONException e) {}
			} else if ("getSettingStatus".equals(apiName)) {
				try {
					// A parse failure leaves accountInfo null, and updateAccountView then makes
					// both toggles unclickable.
					accountInfo = new Gson().fromJson(result, WalletAccountInfoBean.class);
				} catch (JsonParseException e) {
					accountInfo = null;
				}
				updateAccountView(accountInfo);
			} else if ("setOnline".equals(apiName)) {
				// On success the toggle takes the value held in pendingOnlinePay, not anything
				// from the reply body.
				onlinePayToggle.setChecked(pendingOnlinePay);
			} else if ("setRedpager".equals(apiName)) {
				redPaperToggle.setChecked(pendingRedPaper);
			}
		} else {
			// Only the two toggle updates show a failure toast here; failed reads are left to the
			// base handler.
			if ("setOnline".equals(apiName)
					|| "setRedpager".equals(apiName)) {
				ToastUtils.show(this, "更改状态失败");
			}
		}
	}
	
	private void updateAccountView(WalletAccountInfoBean info) {
		// If either flag is missing or empty, both toggles are locked and the account text is left
		// as it was.
		if (info == null || TextUtils.isEmpty(info.getOnlinepay()) || TextUtils.isEmpty(info.getRedpaper())) {
			onlinePayToggle.setClickable(false);
			redPaperToggle.setClickable(false);
			return;
		}
		// Online pay at "1" is shown checked and locked, so it can't be switched off from this
		// screen; red paper stays clickable in both states.
		if ("1".equals(info.getOnlinepay())) {
			onlinePayToggle.setClickable(false);
			onlinePayToggle.setChecked(true);
		} else {
			onlinePayToggle.setClickable(true);
			onlinePayToggle.setChecked(false);
		}
		
		if ("1".equals(info.getRedpaper())) {
			redPaperToggle.setClickable(true);
			redPaperToggle.setChecked(true);
		} else {
			redPaperToggle.setClickable(true);
			redPaperToggle.setChecked(false);
		}
		
		// Statuses 0, 2 and 3 each map to a fixed label, and any other status leaves the text
		// unchanged.
		if ("0".equals(info.getStatus())) {
			accountStatusText.setText("审核中");
		} else if ("1".equals(info.getStatus())) {
			String accString = info.getBankaccount() != null ? info.getBankaccount() : "";
			// 隐藏账号中间四位
			if (accString.length() > 12) {
				accString = accString.substring(0, 8) + "****" + accString.substring(12);
			}
			accountStatusText.setText(accString);
		} else if ("2".equals(info.getStatus())) {
			accountStatusText.setText("审核未通过");
		} else if ("3".equals(info.getStatus())) {
			accountStatusText.setText("立即绑定");
		}
	}

	/**
	 * Read by onFinish after a successful setOnline or setRedpager reply; they are package-visible
	 * and are not assigned in this class.
	 */
	boolean pendingOnlinePay;
	boolean pendingRedPaper;
	
	/**
	 * Turning either toggle on goes through the agreement dialog before any request is sent.
	 * Turning red paper off requests at once, and turning online pay off sends nothing.
	 */
	public void onWalletToggle(int id, boolean isChecked) {
		
		if (isChecked) {
			if (id == R.id.tb_wallet_onlinepay) {
				showAgreementDialog(id, onlinePayUrl);
			} else if (id == R.id.tb_wallet_wzpay) {
				showAgreementDialog(id, redPaperUrl);
			}
		} else {
			if (id == R.id.tb_wallet_wzpay) {
				requestRedPaper(isChecked);
			}
		}
	}
	
	void showAgreementDialog(final int id, String url) {
		View v = LayoutInflater.from(this).inflate(R.layout.dialog_wallet_agreementl, null);
		WebView web = (WebView) v.findViewById(R.id.webview);
		web.loadUrl(url);
		web.getSettings().setJavaScriptEnabled(true);
		web.setWebViewClient(new InPageWebViewClient(this));
		TextView cancel = (TextView) v.findViewById(R.id.tvQX);
		TextView sure = (TextView) v.findViewById(R.id.tvQD);

		int enLarge = 3;
		// The dialog is three quarters of the screen in each direction; the multiplication happens
		// before the integer division, so 1080x1920 gives 810x1440.
		final PopupDialog dialog = new PopupDialog(this, v, DisplayUtil.getScreenWidth(this) * enLarge / 4, DisplayUtil.getScreenHeight(this) * enLarge / 4);
		// The dialog can't be closed by tapping outside it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		cancel.setOnClickListener(new DialogDismissClickListener(this, dialog));
		// The confirm listener receives the toggle id and the dialog along with this activity.
		sure.setOnClickListener(new ConfirmClickListener(this, id, dialog));
	}
	
}
