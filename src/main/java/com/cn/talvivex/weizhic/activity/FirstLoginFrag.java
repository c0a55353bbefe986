/*
 * First step of first login: the user enters a shop user name, which is checked and stored in
 * Constant.usernamefirst before FirstLoginFenleiFrag opens for the category choice.
 */
package com.cn.talvivex.weizhic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.weizhic.base.BaseActivity;

public class FirstLoginFrag extends BaseActivity {

	private ImageView backImage;
	private EditText nameInput;
	private RelativeLayout submitLayout;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_img_back:
			removeActivity(FirstLoginFrag.this);
			break;
		case R.id.ivSubmit:
			String pName = nameInput.getText().toString()
					.trim();
			if (TextUtils.isEmpty(pName)) {
				showToast("用户名不能为空");
			} else {
				// Length is counted after trimming and must be 4 to 25. "abc" is rejected, "abcd"
				// passes, and a 26-character name is rejected.
				if (pName.length() < 4) {
					showToast("用户名长度最少为4位");
				} else {
					if (pName.length() > 25) {
						showToast("用户名长度不能大于25位");
					} else {
						// Kept in Constant so FirstLoginFenleiSureFrag can show and submit it.
						Constant.usernamefirst = pName;
						startActivity(new Intent(this, FirstLoginFenleiFrag.class));
					}
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_firstlogin);
		backImage = (ImageView) findViewById(R.id.feedback_img_back);
		nameInput = (EditText) findViewById(R.id.tvName);
		submitLayout = (RelativeLayout) findViewById(R.id.ivSubmit);
		
		backImage.setOnClickListener(this);
		submitLayout.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// FirstLoginFenleiSureFrag sets this to "1" on a successful submit, so this screen closes
		// when it comes back to the foreground.
		if(Constant.firstLoginState.equals("1"))
		{
			finish();
		}
	}
	@Override
	public final void onBackKeyPressed() {
		// The system back key behaves like the back icon.
		removeActivity(FirstLoginFrag.this);
	}
}
