/*
 * Lets the user choose yes or no for one shop feature named by the "title" extra (停车, 电话预约, 刷卡 or
 * 上网) and returns that choice. Tapping a row toggles which of two check icons is visible, and that
 * visibility is the only record of the choice. On confirm, the matching setter on the shared
 * UpdateShopRequest gets "1" or "0", and the caller gets "可以" or "不可以" under "result" with
 * RESULT_OK. The "key" extra sets the starting choice: "0" preselects no, any other value yes.
 */
package com.cn.talvivex.weizhic.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.request.UpdateShopRequest;

/**
 * 停车等可以或不可以使用页面
 */
public class GeneralCanorNotFrag extends BaseActivity {

	private TextView titleView;

	private ImageView backButton;
	private ImageView okButton;

	private RelativeLayout canLayout;
	private RelativeLayout cantLayout;

	private ImageView canIcon;
	private ImageView cantIcon;

	/**
	 * Shown as the header and also selects which UpdateShopRequest field the confirm button
	 * writes.
	 */
	private String title;
	/**
	 * "0" starts with the "cannot" row checked.
	 */
	private String stateFlag = "";

	/**
	 * 关闭这个界面
	 */
	@Override
	public void onBackKeyPressed() {
		removeActivity(this);
	}

	/**
	 * 绑定资源
	 */
	protected void bindViews() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		okButton = (ImageView) findViewById(R.id.iv_ok);
		canIcon = (ImageView) findViewById(R.id.iv_general_can);
		cantIcon = (ImageView) findViewById(R.id.iv_general_cant);
		titleView = (TextView) findViewById(R.id.tv_title_name);
		canLayout = (RelativeLayout) findViewById(R.id.rl_general_can);
		cantLayout = (RelativeLayout) findViewById(R.id.rl_general_cant);
		// The initial choice is applied here, so onCreate must read "key" before calling
		// bindViews.
		if (stateFlag.equals("0")) {
			canIcon.setVisibility(View.GONE);
			cantIcon.setVisibility(View.VISIBLE);
		} else {
			canIcon.setVisibility(View.VISIBLE);
			cantIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置监听
	 */
	protected void setListeners() {
		backButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		canLayout.setOnClickListener(this);
		cantLayout.setOnClickListener(this);
	}

	/**
	 * 显示数据
	 */
	protected void showData() {
		titleView.setText(title);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			// 退出这个界面
			onBackKeyPressed();
			break;
		case R.id.iv_ok:
			// The choice is read from the icon's visibility, not from a field.
			if (canIcon.getVisibility() == View.VISIBLE) {
				// A title other than the four handled leaves the screen open with no result set.
				if ("停车".equals(title)) {
					Intent intent = new Intent();
					intent.putExtra("result", "可以");
					UpdateShopRequest.getInstance().setPark("1");
					setResult(RESULT_OK, intent);
					GeneralCanorNotFrag.this.finish();
				} else if ("电话预约".equals(title)) {
					Intent intent = new Intent();
					intent.putExtra("result", "可以");
					setResult(RESULT_OK, intent);
					UpdateShopRequest.getInstance().setTel_destine("1");
					GeneralCanorNotFrag.this.finish();
				} else if ("刷卡".equals(title)) {
					Intent intent = new Intent();
					intent.putExtra("result", "可以");
					setResult(RESULT_OK, intent);
					UpdateShopRequest.getInstance().setSw_card("1");
					GeneralCanorNotFrag.this.finish();
				} else if ("上网".equals(title)) {
					Intent intent = new Intent();
					intent.putExtra("result", "可以");
					setResult(RESULT_OK, intent);
					UpdateShopRequest.getInstance().setNet_play("1");
					GeneralCanorNotFrag.this.finish();
				}
			} else {
				if ("停车".equals(title)) {
					Intent intent = new Intent();
					intent.putExtra("result", "不可以");
					setResult(RESULT_OK, intent);
					UpdateShopRequest.getInstance().setPark("0");
					GeneralCanorNotFrag.this.finish();
				} else if ("电话预约".equals(title)) {
					Intent intent = new Intent();
					intent.putExtra("result", "不可以");
					setResult(RESULT_OK, intent);
					UpdateShopRequest.getInstance().setTel_destine("0");
					GeneralCanorNotFrag.this.finish();
				} else if ("刷卡".equals(title)) {
					Intent intent = new Intent();
					intent.putExtra("result", "不可以");
					setResult(RESULT_OK, intent);
					UpdateShopRequest.getInstance().setSw_card("0");
					GeneralCanorNotFrag.this.finish();
				} else if ("上网".equals(title)) {
					Intent intent = new Intent();
					intent.putExtra("result", "不可以");
					setResult(RESULT_OK, intent);
					UpdateShopRequest.getInstance().setNet_play("0");
					GeneralCanorNotFrag.this.finish();
				}
			}
			break;
		// The two rows are mutually exclusive: each tap shows one icon and hides the other.
		case R.id.rl_general_can:
			canIcon.setVisibility(View.VISIBLE);
			cantIcon.setVisibility(View.GONE);
			break;
		case R.id.rl_general_cant:
			canIcon.setVisibility(View.GONE);
			cantIcon.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * 创建界面
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.generalcan);
		title = getIntent().getStringExtra("title");
		stateFlag = getIntent().getStringExtra("key");
		bindViews();
		showData();
		setListeners();
	}

}
