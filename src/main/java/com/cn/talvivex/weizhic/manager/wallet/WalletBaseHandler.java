/*
 * Handles messages for the wallet screens: message 0, the value WalletCountDownRunnable sends when
 * its countdown ends, opens the lock screen, and other values are ignored.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.os.Handler;
import android.os.Message;

final class WalletBaseHandler extends Handler {
	final WalletBaseActivity activity;

	WalletBaseHandler(WalletBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			this.activity.openLockScreen();
		}
	}
}
