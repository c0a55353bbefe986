/*
 * Runs the about screen: a title with the app version and rows for the version check, feedback,
 * user agreement and contact. The update row, when a network is present, sends a request keyed
 * "version". onFinish parses the reply into versionInfo and, for update codes 1 and 2, sends
 * message 5 or 7 to an AboutWZHandler. showUpgradeDialog shows an HTML message in a popup with
 * later and update buttons. The contact row opens a dialog built from the phone, WeChat and Yixin
 * account names stored in the application's user settings.
 */
package com.cn.talvivex.weizhic.manager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.version.AppVerUpdateResponse;
import com.cn.talvivex.weizhic.utils.DisplayUtil;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.view.PopupDialog;

public class AboutWZActivity extends BaseActivity {

	private TextView titleView;
	private ImageView backButton;
	private RelativeLayout updateRow;
	private RelativeLayout feedbackRow;
	private RelativeLayout agreementRow;
	private RelativeLayout contactRow;

	/**
	 * Stays null until a successful "version" reply arrives, and is replaced by a fresh parse on
	 * every such reply.
	 */
	AppVerUpdateResponse versionInfo = null;
	private Handler handler = new AboutWZHandler(this);

	@Override
	public final void onBackKeyPressed() {
		removeActivity(this);
	}

	/**
	 * The message is loaded into a WebView as HTML with JavaScript enabled. safeLevel 5 and 7 set
	 * the same two labels, and any other value keeps the texts from the layout.
	 */
	public final void showUpgradeDialog(String message, int safeLevel) {
		View view = LayoutInflater.from(AboutWZActivity.this).inflate(
				R.layout.security_warning, null);
		WebView mWebView = (WebView) view.findViewById(R.id.message_text);
		mWebView.loadDataWithBaseURL(null, message, "text/html", "UTF-8", null);
		mWebView.getSettings().setJavaScriptEnabled(true);
		TextView later = (TextView) view.findViewById(R.id.update_later);
		TextView goUpdate = (TextView) view.findViewById(R.id.update_immediate);
		// 此处当安全级别为5或7时候显示不一样的文字
		switch (safeLevel) {
		case 5:
			later.setText("以后再说");
			goUpdate.setText("立即升级");
			break;
		case 7:
			later.setText("以后再说");
			goUpdate.setText("立即升级");
			break;
		}

		// 弹出对话框
		PopupDialog dialog;
		// Width and height are each two thirds of the screen, for example 720 px on a 1080 px wide
		// screen.
		dialog = new PopupDialog(AboutWZActivity.this, view,
				(DisplayUtil.getScreenWidth(AboutWZActivity.this) * 2) / 3,
				(DisplayUtil.getScreenHeight(AboutWZActivity.this) * 2) / 3);
		dialog.show();
		// Listeners are attached after show(), and each one receives this activity and the dialog.
		later.setOnClickListener(new AboutDialogDismissListener(
				AboutWZActivity.this, dialog));
		goUpdate.setOnClickListener(new AboutWebClickListener(
				AboutWZActivity.this, dialog));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_back_btn:
			removeActivity(this);
			break;
		case R.id.rl_update_version:
			// With no connection only a toast is shown, and the method returns without sending a
			// request.
			if (!NetworkHelper.getInstance(this).isNetworkConnected()) {
				showToast("网络出现异常");
				return;
			}
			// The "version" key is what onFinish matches to handle the reply.
			httpRequest = ShopApi.getLatestAppVersion(this, "version");
			break;

		case R.id.rl_feedback:
			startActivity(new Intent(this, FeedBackFrag.class));
			break;

		case R.id.rl_protocol:
			startActivity(new Intent(AboutWZActivity.this, UserAgreeeFrag.class));
			break;

		case R.id.rl_contact:
			String phoneAccount = IApplication.getInstance().getUserString("wz_phonenum");
			String webchatAccount = IApplication.getInstance().getUserString("wz_weixinname");
			String yxAccount = IApplication.getInstance().getUserString("wz_yixinname");
			// If no phone number is stored, no dialog opens at all, even when the WeChat or Yixin
			// names exist.
			if (!TextUtils.isEmpty(phoneAccount)) {
				View view = LayoutInflater.from(this).inflate(
						R.layout.voice_or_chat, null);
				TextView mTextView1 = (TextView) view
						.findViewById(R.id.first_text);
				TextView mTextView2 = (TextView) view
						.findViewById(R.id.second_text);
				TextView mTextView3 = (TextView) view
						.findViewById(R.id.third_text);
				TextView mTextCancel = (TextView) view
						.findViewById(R.id.cancel_text);

				mTextView1.setText("呼叫"+phoneAccount);
				mTextView2.setText("微信公众号-"+webchatAccount);
				mTextView3.setText("易信公众号-"+yxAccount);

				PopupDialog dialog = new PopupDialog(this, view);
				mTextCancel.setOnClickListener(new AboutDismissClickListener(
						this, dialog));
				// A single listener, built with the phone number, serves all three rows.
				AboutContactClickListener listener = new AboutContactClickListener(
						this, dialog, phoneAccount);
				mTextView1.setOnClickListener(listener);
				mTextView2.setOnClickListener(listener);
				mTextView3.setOnClickListener(listener);

				dialog.show();
			} else {
				return;
			}

			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_weizhi);
		titleView = (TextView) findViewById(R.id.about_version_title);
		backButton = (ImageView) findViewById(R.id.about_back_btn);
		updateRow = (RelativeLayout) findViewById(R.id.rl_update_version);
		contactRow = (RelativeLayout) findViewById(R.id.rl_contact);
		feedbackRow = (RelativeLayout) findViewById(R.id.rl_feedback);
		agreementRow = (RelativeLayout) findViewById(R.id.rl_protocol);

		backButton.setOnClickListener(this);
		updateRow.setOnClickListener(this);
		feedbackRow.setOnClickListener(this);
		agreementRow.setOnClickListener(this);
		contactRow.setOnClickListener(this);
		// The title shows a fixed label, three spaces and IApplication.versionName.
		titleView.setText("示例" + "   " + IApplication.versionName);
	}

	@Override
	public void onFinish(boolean isSuccess, String response, String requestKey) {
		super.onFinish(isSuccess, response, requestKey);
		// Failed requests and other request keys are left to BaseActivity.onFinish.
		if (isSuccess) {
			if ("version".equals(requestKey)) {// 检测版本升级
				versionInfo = new AppVerUpdateResponse();
				versionInfo.parse(response);
				// 根据应答信息，弹框提示用户是否需要升级
				Message msg = new Message();
				// Code 1 sends what=5 and code 2 sends what=7, the two levels showUpgradeDialog
				// labels. Code 3 reports the app as up to date, and any other code shows a retry
				// toast.
				switch (versionInfo.getUpdateVer()) {
				case 1:
					msg.what = 5;
					handler.sendMessage(msg);
					break;
				case 2:
					msg.what = 7;
					handler.sendMessage(msg);
					break;
				// 已是最新版本
				case 3:
					showToast("当前版本已是最新版本");
					break;
				default:
					showToast("服务异常，请重试");
					break;
				}
			}
		}
	}
}
