/*
 * Runs after ChatDb has saved a batch of pushed messages. It sends the history-message broadcast,
 * which TalkActivity and UserListActivity register for so they can reload their lists.
 */
package com.valvitec.im.business.receiver;

import android.content.Context;
import android.content.Intent;

import com.valvitec.im.lib.chat.DoneCallback;

final class HistoryPushCallback implements DoneCallback{
	final PushReceiver receiver;
	private final Context context;
	HistoryPushCallback(final PushReceiver receiver,Context context)
	{
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	public final void onDone() {
		/*通知界面刷新*/
		final Intent broadcast = new Intent(
				"com.valvitec.im.im.historymessage");
		this.context.sendBroadcast(broadcast);
	}
}
