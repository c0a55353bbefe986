/*
 * The confirm button and the back key take the same path, so the flag is set whichever way the
 * user leaves.
 */
package com.cn.talvivex.weizhic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;

/**
 * 认领或注册资料提交成功后的提示页。确定或返回：标记认领成功，回到登录页并关闭其上的认领、注册各页
 */
public class ShopCertificationActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_certification);
		findViewById(R.id.certification_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		backToLogin();
	}

	@Override
	public void onBackPressed() {
		backToLogin();
	}

	private void backToLogin() {
		Constant.renlingsuccess = "1";
		Intent intent = new Intent(this, LoginActivity.class);
		// CLEAR_TOP closes every activity above an existing LoginActivity, and SINGLE_TOP hands
		// that instance the intent instead of recreating it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}
}
