/*
 * Handles push events delivered through PushMessageReceiver. New-message counts become
 * notifications that open TalkActivity, and alerts become notifications that open
 * UserListActivity. Message batches are saved through ChatDb, after which HistoryPushCallback
 * broadcasts so open screens reload. Both message paths drop events whose type or shop id differs
 * from the push type or from the stored shopid.
 */
package com.valvitec.im.business.receiver;

import android.content.Context;
import android.content.Intent;

import com.cn.talvivex.weizhic.IApplication;
import com.valvitec.im.business.PushBusiness;
import com.valvitec.im.business.ui.TalkActivity;
import com.valvitec.im.business.ui.UserListActivity;
import com.valvitec.im.lib.chat.ChatDb;
import com.valvitec.im.lib.receiver.PushMessageReceiver;
import com.valvitec.im.lib.util.AppUtils;
import com.valvitec.im.lib.util.NotificationHelper;

import java.util.HashMap;
import java.util.List;

public class PushReceiver extends PushMessageReceiver {

	private boolean talkActive = false;
	private String talkActivityName = TalkActivity.class.getName();

	
	/**
	 * 显示通知
	 * shopId：商家id
	 * count：消息数量
	 * friendId：好友名字
	 */
	@Override
	public final void onNewMessage(Context context,int count, int appType,String shopId,String friendId ,String body,int devType,String fromName) {	

		/*推送类型不符、消息无效或已选门店变更则不处理*/
		PushBusiness.getInstance();
		// A zero or negative count or a null friendId also drops the event. equals is called on
		// the stored shopid, so a null shopId argument counts as a mismatch.
		if (appType != PushBusiness.getPushType()
				|| !IApplication.getInstance().getUserString("shopid").equals(shopId)|| count <= 0 || null == friendId) {
			return;
		}
		
		// These extras match what TalkActivity.onCreate reads. isNotify makes TalkActivity start
		// and bind the push service itself.
		Intent intent = new Intent(context, TalkActivity.class);
		intent.putExtra("from_name", fromName);
		intent.putExtra("friend", friendId);
		intent.putExtra("devType", devType);
		intent.putExtra("isNotify", true);
		
		/* 首先检查TalkActivity是否处于活动状态，其次是检查是否是同一个好友*/
		if(AppUtils.isTopActivity(context, talkActivityName)){
			// talkActive is true only when TalkActivity is on top and the chat it shows, held in
			// the static TalkActivity.fromName, is this sender. NotificationHelper receives the
			// flag.
			if(fromName.equals(TalkActivity.fromName))
				talkActive = true;
			else
				talkActive = false;
		}else 
			talkActive = false;
		/**
		 * 弹出通知栏
		 */
		NotificationHelper.show(context,friendId, body, intent,talkActive);
	}
	
	@Override
	public final void onMessageAlert(Context context, String title, String body) {
		 // Alerts open the conversation list rather than a particular chat, and pass false for the
		 // active-chat flag.
		 Intent intent=new Intent(context,UserListActivity.class);
		 NotificationHelper.show(context, title, body, intent,false);
	}

	@Override
	public final void onMessagesReceived(Context context,List<HashMap<String, Object>> messageFromServer,int devType,String shopId) {

		/*推送类型不符或已选门店变更则不处理*/
		PushBusiness.getInstance();
		// Here devType, not an app type, is compared with the push type.
		if (devType != PushBusiness.getPushType()
				|| !IApplication.getInstance().getUserString("shopid").equals(shopId)) {
			return;
		}
		// Passes the talk activity name and the shown conversation name along with the messages.
		// HistoryPushCallback runs when ChatDb signals done.
		ChatDb.saveChatMessages(messageFromServer, context,talkActivityName, shopId, TalkActivity.fromName,new HistoryPushCallback(this, context));
	}
}
