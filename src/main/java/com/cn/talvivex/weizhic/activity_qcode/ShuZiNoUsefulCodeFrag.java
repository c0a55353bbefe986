/*
 * Shows the shuziactivity_scanning layout and wires its title-bar back image to a
 * BackClickListener. initData calls removeActivity on this activity and stores "1" under the user
 * string key "qcode".
 */
package com.cn.talvivex.weizhic.activity_qcode;

import android.os.Bundle;
import android.widget.ImageView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.base.BaseActivity;

public class ShuZiNoUsefulCodeFrag extends BaseActivity {
	ImageView backButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shuziactivity_scanning);
		backButton = (ImageView) findViewById(R.id.titlebar_favor_detail_back);
		backButton.setOnClickListener(new BackClickListener(this));
	}

	public void initData() {
		removeActivity(this);
		IApplication.getInstance().putUserString("qcode",
				"1");
	}
}
