/*
 * Shows the service agreement text, read from a raw resource and decoded as UTF-8, in a TextView;
 * the back button and the back key both close the screen through removeActivity.
 */
package com.cn.talvivex.weizhic.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;

import java.io.InputStream;


/**
 * 用户协议界面
 * 
 */
public class UserAgreeeFrag extends BaseActivity {
	/** 返回按钮 、用户协议界面 */
	private ImageView backButton;
	private TextView agreementView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131100317: // 返回按钮
			removeActivity(this);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userageree);

		backButton = (ImageView) findViewById(2131100317);
		agreementView = (TextView) findViewById(R.id.tv_agreement);

		String str = "";
		try {
			InputStream in = this.getResources().openRawResource(
					R.raw.service_agreement_manager);
			// The buffer is sized from available() and filled by a single read call.
			int length = in.available();

			byte[] buffer = new byte[length];
			in.read(buffer);
 
			str = new String(buffer, "UTF-8");
			in.close();
		} catch (Exception e) {
			// On any exception str stays empty, so the agreement view shows no text.
			e.printStackTrace();
		}

		agreementView.setText(str);

		backButton.setOnClickListener(this);
	}

	@Override
	public final void onBackKeyPressed() {
		removeActivity(this);
	}   
}
