/*
 * Turns messages 5 and 7 into an upgrade dialog on the owning activity, passing the current
 * version description and the same code; other message codes are ignored.
 */
package com.cn.talvivex.weizhic.manager;

import android.os.Handler;
import android.os.Message;

/**
 * 把消息 5 和 7 交给 AboutWZActivity 显示对话框
 */
final class AboutWZHandler extends Handler {
	final AboutWZActivity ac;
	
	AboutWZHandler(AboutWZActivity activity) {
		super();
		this.ac = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 5:
			ac.showUpgradeDialog(ac.versionInfo.getDescription(), 5);
			break;
		case 7:
			ac.showUpgradeDialog(ac.versionInfo.getDescription(), 7);
			break;
		}
	}

}
