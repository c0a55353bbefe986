/*
 * Settings screen with a back icon and entries for changing the password, logging out and the
 * about page. onClick runs the base handler, then opens the chosen screen. Logout instead sends
 * the logout request, clears stored user data and returns to the login screen.
 */
package com.cn.talvivex.weizhic.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cn.talvivex.appContent.UserInfo;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.activity.LoginActivity;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.base.stack.ActivityStack;

/**
 * 设置界面<br/>
 */
public class ManagerSettingActivity extends BaseActivity {

	// 控件
	// 返回
	private ImageView backButton;
	// 修改密码
	private RelativeLayout changePasswordLayout;
	// 注销
	private RelativeLayout logoutLayout;
	// 关于页面
	private RelativeLayout aboutLayout;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.per_set_back:
			removeActivity(ManagerSettingActivity.this);
			break;
		//跳转修改密码
		case R.id.manager_setting_change_psw:
			Intent changePswIntent = new Intent(ManagerSettingActivity.this, ChangePaswdFrag.class);
			startActivity(changePswIntent);
			break;
	    // 注销并退回登录页
		case R.id.manager_setting_logout:
			// Logout runs in this order: the server call is issued, the current stacked activity
			// is finished, user prefs and UserInfo are wiped, LoginActivity is started, and this
			// screen is removed. The data is cleared before LoginActivity is started, so it opens
			// with no stored user data.
			ShopApi.logout("logout");
			// The result of getInstance is discarded; finishCurrentActivity is called statically.
			ActivityStack.getInstance();
			ActivityStack.finishCurrentActivity();
			IApplication.getInstance().clearUserPrefs();
			UserInfo.getInstance().removeAll();
			startActivity(new Intent(ManagerSettingActivity.this, LoginActivity.class));
			removeActivity(ManagerSettingActivity.this);
			break;
			//跳转关于页面
		case R.id.act_setting_about_rela:
			Intent aboutIntent = new Intent(ManagerSettingActivity.this, AboutWZActivity.class);
			startActivity(aboutIntent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_manager_setting);

		backButton = (ImageView) findViewById(R.id.per_set_back);
		changePasswordLayout = (RelativeLayout) findViewById(R.id.manager_setting_change_psw);
		logoutLayout = (RelativeLayout) findViewById(R.id.manager_setting_logout);
		aboutLayout = (RelativeLayout) findViewById(R.id.act_setting_about_rela);

		backButton.setOnClickListener(this);
		changePasswordLayout.setOnClickListener(this);
		logoutLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);

	}

}
