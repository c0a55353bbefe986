/*
 * Shows one conversation and sends messages in it. onCreate reads the partner name, device type
 * and display id from the intent, wires the views and loads the newest 15 messages through ChatDb;
 * TalkHistoryCallback then replaces the list. Pull-to-refresh widens pageSize by 15 and reloads.
 * The history-message broadcast closes the send progress dialog and reloads the newest page. Every
 * onStart restarts and rebinds the push service with the shop credentials, clears notifications
 * and marks the chat as read. A failed send, signalled by -1, triggers the same restart and
 * rebind.
 */
package com.valvitec.im.business.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.valvitec.im.business.PushBusiness;
import com.valvitec.im.business.ui.adapter.MessageAdapter;
import com.valvitec.im.business.ui.view.xlistview.XListView;
import com.valvitec.im.lib.chat.ChatDb;
import com.cn.talvivex.weizhic.utils.Logger;
import com.valvitec.im.lib.util.NotificationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 
 * @ClassName: TalkActivity 
 * @Description: 会话交流活动
 */
public class TalkActivity extends Activity implements View.OnClickListener {
	
	private TextView sendButton;
	private EditText inputView;
	private TextView titleView;
	/**
	 * Static so that PushReceiver and ChatDb can tell which conversation is shown. It holds the
	 * value from the chat that was last started.
	 */
	public static String fromName;
	/** The conversation partner of this activity instance. */
	private String chatName;
	/**
	 * Replaced as a whole by TalkHistoryCallback on each load, not appended to.
	 */
	List<HashMap<String,Object>> messages;
	MessageAdapter adapter;	
	XListView listView;
	private Handler handler;
	ProgressDialog progressDialog;
	private int devType;
	/**
	 * Number of messages requested by paging loads. It starts at 15 and grows by 15 per refresh
	 * (15, 30, 45), and it also sets the row the list scrolls to.
	 */
	int pageSize = 15;
	boolean fromNotify = false;
	String friendId;
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver messageReceiver = new TalkMessageReceiver(this);
	Runnable scrollToBottom = new TalkScrollRunnable(this);
	
	final void loadLatestMessages()
	{
		try {
			// Always requests 15 messages and lets the callback scroll to the bottom; pageSize is
			// not changed.
			loadMessages(15, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Loads up to numberOfResults messages for chatName in the current shop. When keepScroll is
	 * true the callback leaves the scroll position alone, as for pull-to-refresh.
	 */
	final void loadMessages(int numberOfResults,boolean keepScroll)
	{
		try {
			ChatDb.loadChatMessages(this,
					IApplication.getInstance().getUserString("shopid"), chatName,
					new TalkHistoryCallback(this, keepScroll), numberOfResults);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imBtn_send:
			Editable etext = inputView.getText();
			String messageBody = etext.toString();
			// Connectivity is checked before emptiness, so with no network the toast is about the
			// network even for empty input.
			if(!NetworkHelper.getInstance(this).isNetworkConnected()){
				ToastUtils.showToast(this, "网络无连接，请检查网络");
				return;
			}
			
			if (TextUtils.isEmpty(messageBody)) {
				Toast.makeText(this, "请输入信息内容",Toast.LENGTH_LONG).show();
				return;
			}
			//TODO  发送按钮不能重复点击
			progressDialog = ProgressDialog.show(this, "正在发送...", "请稍等...",true, true);
			
			// -1 comes from PushBusiness when an argument is empty, and from PushManager2 when no
			// service is connected or the call throws. On failure the dialog closes and the
			// service is restarted and rebound. On success the dialog stays up until
			// TalkMessageReceiver dismisses it.
			if (PushBusiness.getInstance().sendMessage(chatName, messageBody, devType) == -1) {
				progressDialog.cancel();
				ToastUtils.showToast(this, "信息发送失败请重试");
				
				/*重新绑定用户*/
				PushBusiness.getInstance().start(this);
				PushBusiness.getInstance().bindUser(IApplication.getInstance().getUserString("shopid"),
						IApplication.getInstance().getUserString("busshopname"));
			}else
				//清除会话框
				inputView.setText("");
			break;
		case R.id.imText_message_content:
			// Delays the scroll by 500 ms through the handler created in onCreate.
			handler.postDelayed(scrollToBottom, 500);
			break;
		case R.id.iBtn_back:
			finish();
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_talk);
		handler = new Handler();
		messages = new ArrayList<HashMap<String,Object>>();
	
		/*上个界面传回来的数据*/
		Intent intent = getIntent();
		if(intent != null)
		{	
			/*好友id*/
			friendId = intent.getStringExtra("friend");
			chatName =  intent.getStringExtra("from_name");
			// Publishes this chat as the one shown, for PushReceiver. onStart sets the value
			// again, since another TalkActivity may have overwritten it.
			fromName = chatName;
			// Defaults to -100 when no devType extra was passed; this value is sent with each
			// message.
			devType = intent.getIntExtra("devType",-100);
			fromNotify = intent.getBooleanExtra("isNotify", false);
		}
		
		// When opened from a notification, the service is started and bound here as well as in
		// onStart.
		if (fromNotify) {		
			PushBusiness.getInstance().start(this);
			PushBusiness.getInstance().bindUser(IApplication.getInstance().getUserString("shopid"),
					IApplication.getInstance().getUserString("busshopname"));
		}
		
		try {
			this.listView = ((XListView) findViewById(R.id.imList_Message_Content));
			this.adapter = new MessageAdapter(this, this.messages);
			this.listView.setAdapter(this.adapter);

			sendButton = (TextView) findViewById(R.id.imBtn_send);
			inputView = ((EditText) findViewById(R.id.imText_message_content));
			titleView = (TextView) findViewById(R.id.txtNickName);		
			inputView.setOnClickListener(this);			
			sendButton.setOnClickListener(this);
			listView.setSelection(messages.size() - 1);
			// The title shows friendId, taken from the friend extra, not chatName.
			titleView.setText(friendId);
			listView.setRefreshListener(new TalkLoadMoreListener(this));
			findViewById(R.id.iBtn_back).setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		loadLatestMessages();
		
		Logger.logConsole("talk", "register()");
		//注册广播接收历史消息刷新通知
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.valvitec.im.im.historymessage");
	    // Stays registered from onCreate to onDestroy, so broadcasts also arrive while the
	    // activity is in the background.
	    registerReceiver(messageReceiver, filter); 
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (messageReceiver != null){
				// Wrapped because unregisterReceiver throws IllegalArgumentException for a
				// receiver that is not registered.
				unregisterReceiver(messageReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Takes back the static fromName when this activity returns to the front.
		fromName = chatName;
		
		PushBusiness.getInstance().start(this);
		PushBusiness.getInstance().bindUser(IApplication.getInstance().getUserString("shopid"),
				IApplication.getInstance().getUserString("busshopname"));
		// Clears all notifications, not only this chat's.
		NotificationHelper.cancelAll(this);
		// Marks this chat read in the current shop each time the activity becomes visible.
		ChatDb.markChatAsRead(this,IApplication.getInstance().getUserString("shopid"), chatName);
	}
}
