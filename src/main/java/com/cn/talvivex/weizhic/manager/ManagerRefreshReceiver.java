/*
 * For every broadcast it receives, calls frag.updateBadge. The intent's action and extras are
 * never read, so any delivered broadcast triggers the update.
 */
package com.cn.talvivex.weizhic.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ManagerRefreshReceiver extends BroadcastReceiver {
	final ManagerFrag frag;

	ManagerRefreshReceiver(ManagerFrag frag) {
		super();
		this.frag = frag;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		frag.updateBadge();
	}
}
