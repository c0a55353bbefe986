package com.cn.talvivex.weizhic.adapter;

final class CountDownFinishListener implements com.cn.talvivex.weizhic.view.widget.CountDownFinishListener {
	final CountDownHolder holder;

	CountDownFinishListener(CountDownHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onCountdownFinished() {
		// The text goes into the row whose clock finished.
		holder.status.setText("商品倒计时完毕");
	}
}
