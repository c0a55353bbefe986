/*
 * Delivers a loaded message page to TalkActivity. It swaps in the new list, refreshes the adapter
 * and ends the pull-to-refresh state. Unless keepScroll is set, it also moves the list near its
 * end.
 */
package com.valvitec.im.business.ui;

import com.valvitec.im.lib.chat.MessageListCallback;

import java.util.HashMap;
import java.util.List;

final class TalkHistoryCallback  implements MessageListCallback{
	final TalkActivity activity;
	private final boolean keepScroll;
	
	TalkHistoryCallback(final TalkActivity activity,boolean keepScroll){
		this.activity = activity;
		this.keepScroll = keepScroll;
	}
	
	@Override
	public final void onMessagesLoaded(List<HashMap<String,Object>> result) {
		this.activity.messages =result;
		activity.adapter.setMessages(this.activity.messages);
		activity.adapter.notifyDataSetChanged();
		/*消息列表显示在底部*/
		if(!keepScroll){
			// Targets row pageSize - 1 with a -180 px offset; with pageSize 15 that is row 14.
			activity.listView.setSelectionFromTop(this.activity.pageSize - 1, -180);
		}
		activity.listView.stopRefresh();
	}
}
