/*
 * Startup screen. onCreate saves the screen size, reads the first-use flag, starts push work and
 * posts a delayed guide message to its handler. showGuideOrLogin then either builds an eight-page
 * guide with radio indicators or jumps to login; in this file it is called when request code 2
 * returns. Version request results arrive in onFinish and become handler messages that choose an
 * upgrade dialog, a forced upgrade dialog, a settings dialog or exit.
 */
package com.cn.talvivex.weizhic.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.cn.talvivex.network.HttpTask;
import com.cn.talvivex.push.MetaDataReader;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.version.AppVerUpdateResponse;
import com.cn.talvivex.weizhic.utils.DisplayUtil;
import com.cn.talvivex.weizhic.utils.PrefsUtil;
import com.cn.talvivex.weizhic.view.AlertDialogBuilder;
import com.cn.talvivex.weizhic.view.PopupDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页，第一次使用进入引导界面，第二次进入登录界面
 */
public class WelcomeActivity extends BaseActivity {
	/**
	 * what codes for handler messages; 5 and 7 are also the tags that showUpgradeDialog switches
	 * on.
	 */
	private final static int SHOW_GUIDE = 1;
	private final static int SHOW_UPGRADE_DIALOG = 5;
	private final static int SHOW_FORCE_UPGRADE_DIALOG = 7;
	private final static int SHOW_SETTINGS_DIALOG = 9;
	private final static int EXIT_APP = 99;
	List<View> pageViews;
	/**
	 * Defaults to true when isFirstUsed is absent from the info preferences.
	 */
	private boolean firstUsed;
	SharedPreferences preferences;

	public HttpTask httpRequest2 = null;
	AppVerUpdateResponse advInfo = null;
	private RelativeLayout mainLayout;
	private RelativeLayout guideLayout;
	LinearLayout indicatorLayout;
	private RadioGroup indicatorGroup;
	ViewPager viewPager;
	Button loginButton;
	Button registerButton;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Filled by initIndicators, one per guide page; index i holds the button whose id is i.
	 */
	RadioButton[] indicatorButtons = null;
	/**
	 * Created at construction with this activity; onDestroy drops its pending messages.
	 */
	Handler handler = new WelcomeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);

		// Screen size is also kept in fields that size the upgrade dialog.
		screenWidth = DisplayUtil.getScreenWidth(this);
		screenHeight = DisplayUtil.getScreenHeight(this);
		PrefsUtil.putInt("screen_width", screenWidth);
		PrefsUtil.putInt("screen_height", screenHeight);
		preferences = getSharedPreferences("info", 0);
		firstUsed = preferences.getBoolean("isFirstUsed", true);
		indicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);
		mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
		guideLayout = (RelativeLayout) findViewById(R.id.guide_Layout);
		indicatorGroup = (RadioGroup) findViewById(R.id.group);
		viewPager = (ViewPager) findViewById(R.id.guide_pages);
		loginButton = (Button) findViewById(R.id.login_button);
		registerButton = (Button) findViewById(R.id.register_button);

		Message message = new Message();
		message.what = SHOW_GUIDE;
		// Guide message fires 200 ms later; if the activity is destroyed first, onDestroy removes
		// it.
		handler.sendMessageDelayed(message, 200);
		String mApikey = MetaDataReader.getMetaData(this, "com.wzpush.api_key");
		PushManager.startWork(getApplicationContext(), 0, mApikey);
	}

	@Override
	protected void onDestroy() {
		// A null token removes every pending callback and message, so no delayed message reaches a
		// destroyed activity.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onCancel(String tag) {
	}

	/**
	 * Only the version tag is handled. updateVer 1 sends the upgrade dialog, 2 the forced upgrade
	 * dialog and 3 the settings dialog. Any other value, or a failed request, sends EXIT_APP; e.g.
	 * updateVer 2 sends what 7.
	 */
	@Override
	public void onFinish(boolean success, String message, String tag) {
		if(success){
			if ("version".equals(tag)) {
				Message msg = new Message();
				advInfo = new AppVerUpdateResponse();
				advInfo.parse(message);
				// The adv URL is saved before the branch, so it is stored whatever updateVer is.
				IApplication.getInstance().putUserString(
						"wz_adv_url", advInfo.getAdvUrl());
				switch (advInfo.getUpdateVer()) {
				case 1:
					msg.what = SHOW_UPGRADE_DIALOG;
					handler.sendMessage(msg);
					break;
				case 2:
					msg.what = SHOW_FORCE_UPGRADE_DIALOG;
					handler.sendMessage(msg);
					break;
				case 3:
					msg.what = SHOW_SETTINGS_DIALOG;
					handler.sendMessage(msg);
					break;
				default:
					msg.what = EXIT_APP;
					handler.sendMessage(msg);
					break;
				}
			}
		}else{
			if ("version".equals(tag)) {
				Message msg = new Message();
				msg.what = EXIT_APP;
				handler.sendMessage(msg);
			}
		}
	}

	@Override
	public void onStartRequest(String tag) {
	}

	@Override
	public void onScokedTimeOut(boolean shouldKillPackage) {
		// A timeout exits only when shouldKillPackage is true; otherwise nothing happens.
		if (shouldKillPackage) {
			Message msg = new Message();
			msg.what = EXIT_APP;
			handler.sendMessage(msg);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press, with repeat count 0, exits. super is never called, so no key
		// gets default handling here.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			exitApp();
		}
		return false;
	}

	final void showGuideOrLogin() {
		if (firstUsed) {
			pageViews = new ArrayList<View>();
			// initIndicators must run first: it fills pageViews for the pager adapter and creates
			// indicatorButtons, which the next line indexes.
			initIndicators();

			viewPager.setAdapter(new WelcomePagerAdapter(this, (byte) 0));
			indicatorButtons[0].setChecked(true);

			loginButton.setOnClickListener(new WelcomeStartLoginListener(this));
			registerButton.setOnClickListener(new WelcomeEnterLoginListener(
					this));
			viewPager.setOnPageChangeListener(new WelcomePageChangeListener(
					this));
			guideLayout.setVisibility(View.GONE);
			mainLayout.setVisibility(View.VISIBLE);
		} else {
			// Returning users skip the guide, and finish removes this screen from the back stack.
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
	}

	/**
	 * Builds one full-size page image and one 10 dp radio indicator per drawable, eight in total.
	 * Each button id equals its page index.
	 */
	private void initIndicators() {
		int[] imgId = { (int) R.drawable.idx_01, (int) R.drawable.idx_02,
				(int) R.drawable.idx_03, (int) R.drawable.idx_04,
				(int) R.drawable.idx_05, (int) R.drawable.idx_06,
				(int) R.drawable.idx_07, (int) R.drawable.idx_08 };
		indicatorButtons = new RadioButton[imgId.length];
		int dp2px = DisplayUtil.dp2px(10.0F);
		for (int i = 0; i < imgId.length; i++) {
			ImageView imgView = new ImageView(this);
			imgView.setLayoutParams(new ViewGroup.LayoutParams(
					RadioGroup.LayoutParams.FILL_PARENT,
					RadioGroup.LayoutParams.FILL_PARENT));
			imgView.setBackgroundResource(imgId[i]);
			pageViews.add(imgView);
			RadioButton rd = new RadioButton(this);
			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(dp2px,
					dp2px);
			// Margins are raw pixels, not dp.
			params.setMargins(5, 5, 5, 5);
			rd.setLayoutParams(params);
			rd.setButtonDrawable(R.drawable.indicator_bg_selector);
			rd.setId(i);
			indicatorButtons[i] = rd;
			indicatorGroup.addView(rd);
		}
	}

	/**
	 * killProcess ends this app's whole process right after finish, not just this screen.
	 */
	final void exitApp() {
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@SuppressLint("InflateParams")
	public final void showUpgradeDialog(String content, final int tag) {
		View localView = LayoutInflater.from(this).inflate(
				R.layout.bus_dialog_account, null);
		WebView webView = (WebView) localView
				.findViewById(R.id.acc_dialog_cont);
		webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
		webView.getSettings().setJavaScriptEnabled(true);
		final TextView cancelTV = (TextView) localView
				.findViewById(R.id.btn_acc_cancel);
		final TextView confirmTV = (TextView) localView
				.findViewById(R.id.btn_acc_confirm);
		switch (tag) {
		case 5:
			cancelTV.setText("以后再说");
			confirmTV.setText("立即升级");
			break;
		case 7:
			cancelTV.setText("退出使用");
			confirmTV.setText("立即升级");
			break;
		default:
			break;
		}
		// Dialog takes two thirds of each screen dimension, e.g. 1080 by 1920 gives 720 by 1280.
		final PopupDialog popupDialog = new PopupDialog(this, localView,
				2 * screenWidth / 3, 2 * screenHeight / 3);
		popupDialog.setCanceledOnTouchOutside(false);
		popupDialog.show();
		// Outside touches can't close it; the key listener is given the tag.
		popupDialog.setOnKeyListener(new WelcomeDialogKeyListener(this, tag));
		switch (tag) {
		case 5:
			cancelTV.setOnClickListener(new WelcomeDialogConfirmListener(this,
					popupDialog));
			break;
		case 7:
			cancelTV.setOnClickListener(new WelcomeDialogCancelListener(this,
					popupDialog));
			break;
		default:
			break;
		}
		confirmTV.setOnClickListener(new WelcomeOpenUriListener(this,
				popupDialog));
	}

	public final void showSettingsDialog() {
		new AlertDialogBuilder(this).builder().setMsg(getResources().getString(R.string.alert_dlg_connect_error)).setPositiveButton("设置", new WelcomeSettingsListener(this)).setNegativeButton("取消", new WelcomeRetryListener(this)).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 2 resumes startup; other codes are ignored.
		switch (requestCode) {
		case 2:
			showGuideOrLogin();
			break;
		default:
			break;
		}
	}
}
