/*
 * Posted by TalkActivity after a tap on the input field; it scrolls to row pageSize - 1 with a
 * -100 px offset.
 */
package com.valvitec.im.business.ui;

final class TalkScrollRunnable implements Runnable{
	final TalkActivity activity;
	TalkScrollRunnable(final TalkActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		/*消息列表显示在底部*/
		activity.listView.setSelectionFromTop(activity.pageSize - 1, -100);
	}
}
