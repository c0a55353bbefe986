/*
 * Lists the current shop's conversations from ChatDb. Each onStart reloads the list and restarts
 * and rebinds the push service, and the history-message broadcast reloads it again through
 * UserListReceiver. A tap opens TalkActivity for that row. A long press records the row's name in
 * selectedName and asks for confirmation, after which DeleteSessionListener deletes that chat.
 * Results arrive in UserListLoadListener, which refills the users list in place so the adapter
 * keeps the same list object.
 */
package com.valvitec.im.business.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.view.AlertDialogBuilder;
import com.valvitec.im.business.PushBusiness;
import com.valvitec.im.business.ui.adapter.UserListAdapter;
import com.valvitec.im.lib.chat.ChatDb;
import com.cn.talvivex.weizhic.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: UserListActivity 
 * @Description: 聊天列表
 */
public class UserListActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	
	private ListView listView;
	UserListAdapter adapter;
	/**
	 * The adapter is built over this exact list, so it is refilled in place rather than replaced.
	 */
	List<Map<String,Object>> users = new ArrayList<Map<String,Object>>();
	Intent intent=null;
	//长按选中、待删除的会话名称
	String selectedName;
	private BroadcastReceiver refreshReceiver = new UserListReceiver(this);
	
	/**
	 * The result is applied by UserListLoadListener rather than returned here.
	 */
	final void loadUserList() {
		ChatDb.loadUserList(this,
				IApplication.getInstance().getUserString("shopid"),
				new UserListLoadListener(this));
	}
	
	@Override
	public void onClick(View v) {
		// The back button is the only view registered with this listener, so a click closes the
		// screen.
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_list);
		intent=getIntent();
		try {
			this.listView = ((ListView)findViewById(R.id.lvUserList));
			this.adapter = new UserListAdapter(this,this.users);
			
			this.listView.setAdapter(this.adapter);
			this.listView.setOnItemClickListener(this);
			this.listView.setOnItemLongClickListener(this);
			// tvEmptyPoint is shown while users is empty.
			this.listView.setEmptyView(findViewById(R.id.tvEmptyPoint));
			findViewById(R.id.iBtn_userlist_back).setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Stays registered from onCreate to onDestroy, so the list also refreshes while another
		// screen is on top.
		IntentFilter filter = new IntentFilter("com.valvitec.im.im.historymessage");
	    registerReceiver(refreshReceiver, filter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if(refreshReceiver != null)
				unregisterReceiver(refreshReceiver);
		} catch (Exception e) {	e.printStackTrace();}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		Intent intent = new Intent(this, TalkActivity.class);
		Map<String,Object> map = (Map<String,Object>)parent.getItemAtPosition(position);
	
		// A talk_type of 1 takes the partner name from from_name; any other value takes it from
		// send_name. The same rule picks selectedName on a long press.
		if(1 == Integer.parseInt(map.get("talk_type").toString()))
			intent.putExtra("from_name", map.get("from_name").toString());
		else
			intent.putExtra("from_name", map.get("send_name").toString());
		
		// The row's recv_nikename becomes TalkActivity's title and recv_type becomes its devType,
		// both read in TalkActivity.onCreate.
		intent.putExtra("friend",map.get("recv_nikename").toString());
		intent.putExtra("devType",Integer.valueOf(map.get("recv_type").toString()));
		startActivity(intent);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
		final Map<String,Object> item = (Map<String,Object>)parent.getItemAtPosition(position);
		if(1 == Integer.parseInt(item.get("talk_type").toString()))
			selectedName  = item.get("from_name").toString();
		else
			selectedName  = item.get("send_name").toString();
		
		new AlertDialogBuilder(this).builder().setMessage("确认删除次会话？")
		.setPositiveButton("确认", new DeleteSessionListener(this, item))
		.setNegativeButton("取消",new CancelClickListener(this)).show();
		// Returning true consumes the long press, so onItemClick does not also fire.
		return true;
	}
	
	/* 用户启动界面进入这里读取历史消息数据库*/
	@Override
	protected void onStart() {
		super.onStart();
		// Reloads on every onStart, so the list is current after returning from a chat.
		loadUserList();
		
		Logger.logConsole("wxt", "UserListActivity.onStart");
		// Uses the same shop credentials as TalkActivity: shopid as the user id and busshopname as
		// the secret.
		PushBusiness.getInstance().start(this);
		PushBusiness.getInstance().bindUser(IApplication.getInstance().getUserString("shopid"),
				IApplication.getInstance().getUserString("busshopname"));
	}
}
