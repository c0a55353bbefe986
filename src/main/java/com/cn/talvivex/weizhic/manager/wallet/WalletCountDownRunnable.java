/*
 * Counts the activity's idleCountdown down once per second by reposting itself on the activity's
 * handler. At zero it removes the pending idleTask callbacks and sends message 0, which asks the
 * handler to open the lock screen.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import com.cn.talvivex.weizhic.utils.Logger;

final class WalletCountDownRunnable implements Runnable {
	final WalletBaseActivity activity;

	WalletCountDownRunnable(WalletBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (this.activity.idleCountdown > 0) {
			Logger.logInfo("the countDown is -------------->"
					+ this.activity.idleCountdown);
			// With idleCountdown at 3, the runnable runs four times: three decrements, then the
			// lock message about three seconds after the first run.
			this.activity.idleCountdown -= 1;

			this.activity.handler.postDelayed(this, 1000L);
		} else {
			this.activity.handler.removeCallbacks(this.activity.idleTask);

			this.activity.handler.sendEmptyMessage(0);
		}
	}
}
