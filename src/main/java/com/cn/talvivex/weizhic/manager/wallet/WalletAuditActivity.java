/*
 * Shows the wallet audit state and routes the user on from it. onCreate first applies the status
 * passed in the intent extra "status", then asks the server for the current one. onFinish feeds
 * the parsed "status" and "description" back through updateStatus, so both sources share one
 * dispatch. Status "1" opens WalletAccountActivity and "3" opens WalletBindingAccountActivity,
 * each closing this screen, while "0" shows the auditing layout and "2" hides it and shows the
 * description.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletAuditActivity extends BaseActivity {
	private String status;
	private ImageView backIcon;
	private LinearLayout statusLayout, resultLayout;
	private TextView statusText;
	private Button accountButton;
	TextView hintText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_audit_activity);

		// May be null when the extra is absent; updateStatus then matches no branch and the layout
		// keeps its XML state.
		status = getIntent().getStringExtra("status");

		backIcon = (ImageView) findViewById(R.id.back_icon);
		statusLayout = (LinearLayout) findViewById(R.id.auditing_layout);
		resultLayout = (LinearLayout) findViewById(R.id.result_layout);
		hintText = (TextView) findViewById(R.id.hint_text);
		statusText = (TextView) findViewById(R.id.status_text);
		accountButton = (Button) findViewById(R.id.bank_account_button);

		accountButton.setOnClickListener(this);
		backIcon.setOnClickListener(this);
		statusLayout.setOnTouchListener(new WalletAuditTouchListener(this));

		// The local status is applied before the network reply arrives, with an empty description
		// because the extra carries none.
		updateStatus(status, "");

		requestAuditStatus();
	}

	/**
	 * Uses string comparisons, so any value other than "0" to "3", including null, leaves the
	 * screen unchanged; only "2" uses the description argument.
	 */
	private void updateStatus(String status, String description) {
		if ("0".equals(status)) {
			statusLayout.setVisibility(View.VISIBLE);
		} else if ("1".equals(status)) {
			startActivity(new Intent(this, WalletAccountActivity.class));
			removeActivity(this);
		} else if ("2".equals(status)) {
			statusLayout.setVisibility(View.GONE);
			statusText.setText(description);
		} else if ("3".equals(status)) {
			startActivity(new Intent(this, WalletBindingAccountActivity.class));
			removeActivity(this);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.back_icon:
			removeActivity(this);
			break;
		case R.id.bank_account_button:
			startActivity(new Intent(this, WalletBindingAccountActivity.class));
			removeActivity(this);
			break;
		}
	}

	@Override
	public void onFinish(boolean isSuccess, String result, String keyName) {
		super.onFinish(isSuccess, result, keyName);

		// Every successful reply is parsed the same way without checking keyName; the request this
		// class sends is tagged "getAuditStatus". A code other than 1 shows the server msg as a
		// toast, and unparsable JSON is only printed.
		if (isSuccess) {
			try {
				JSONObject object = new JSONObject(result);
				int code = object.optInt("code");
				String msg = object.optString("msg");

				if (code == 1) {
					String status = object.optString("status");
					String description = object.optString("description");
					updateStatus(status, description);
				} else {
					ToastUtils.showToast(this, msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	final void requestAuditStatus() {
		httpRequest = ShopApi.getShopAuthStatus(this, IApplication
				.getInstance().getUserString("uid"), IApplication.getInstance()
				.getUserString("shopid"), "getAuditStatus");
	}

	// 纵向平移动画
	static void startSlideAnimation(View view, boolean fillAfter, int duration,
			float fromY, float toY) {
		// Only Y moves: fromY and toY are pixel offsets from the view's position, and fillAfter
		// keeps the view at toY when the duration in milliseconds ends.
		Animation animation = new TranslateAnimation(0.0F, 0.0F, fromY, toY);
		animation.setFillAfter(fillAfter);
		animation.setDuration(duration);
		view.startAnimation(animation);
	}
}
