package com.cn.talvivex.weizhic.adapter;

import com.cn.talvivex.weizhic.view.widget.OnCountdownFinishListener;

final class CountDownFinishListener implements OnCountdownFinishListener {
	final CountDownAdapter adapter;

	CountDownFinishListener(CountDownAdapter countDownAdapter) {
		this.adapter = countDownAdapter;
	}

	@Override
	public void onCountdownFinished() {
		// The text goes into whichever row was bound last, and then every visible row is rebound.
		adapter.holder.status.setText("商品倒计时完毕");
		adapter.notifyDataSetChanged();
	}
}
