package com.cn.talvivex.weizhic.activity_qcode;

import android.view.View;

/**
 * The unusable-code page's back button: leaves the page the way its initData does.
 */
final class BackClickListener implements View.OnClickListener {
	final ShuZiNoUsefulCodeFrag activity;

	BackClickListener(ShuZiNoUsefulCodeFrag activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.initData();
	}
}
