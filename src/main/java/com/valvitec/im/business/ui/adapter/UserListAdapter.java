/*
 * Binds conversation rows, each a string-keyed map, to a single row layout in a conversation list.
 * getView inflates or recycles a row and caches its child views in a UserListViewHolder tag. It
 * then fills the name, avatar, last content, formatted time and an unread marker from the map.
 * Most accessors also write debug lines through Logger.
 */
package com.valvitec.im.business.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.utils.Logger;
import com.valvitec.im.lib.util.TimeFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 类描述：会话列表适配器</br>
 */
public final class UserListAdapter extends BaseAdapter {
	
	private Context context;
	
	private LayoutInflater inflater;
	
	// 联系人列表
	private List<Map<String, Object>> list;
	
	public UserListAdapter(Context context,List<Map<String, Object>> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(this.context);
		// A null list is replaced by an empty one so later calls can rely on it.
		if(this.list == null){
			this.list = new ArrayList<Map<String, Object>>();
		}
		Logger.logConsole("db", "UserListAdapter mList = " + this.list);
	}

	/**
	 * 取得当前Item对象
	 */
	private Map<String, Object> getRow(int position) {
		Logger.logConsole("db", "getItem() mList.get(position)= " + list.get(position));
		return list.get(position);
	}
	
	
	@Override
	public int getCount() {
		Logger.logConsole("db", "getCount() mList.size() = " + list.size());
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return getRow(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Map<String, Object> data = getRow(position);
		
		Log.d("db", "getView data.get(FROM_NAME) = " + data.get("from_name"));
		
		Logger.logConsole("db", "UserListAdapter mList position = " + position);
		Logger.logConsole("db", "UserListAdapter mList FROM_NAME = " + data.get("from_name"));

		UserListViewHolder userListViewHolder = null;

		// The layout is inflated only for new rows and the holder is stored as the tag; recycled
		// rows reuse that holder.
		if (convertView == null) {
			convertView = inflater.inflate(2130903179, null);
			userListViewHolder = new UserListViewHolder();

			userListViewHolder.nameView = (TextView) convertView
					.findViewById(2131100548);
			userListViewHolder.contentView = (TextView) convertView
					.findViewById(2131100549);

			userListViewHolder.timeView = (TextView) convertView
					.findViewById(2131100550);
			userListViewHolder.unreadDot = (ImageView) convertView
					.findViewById(2131100547);
			
			userListViewHolder.avatarView = (ImageView) convertView
					.findViewById(2131100546);
			convertView.setTag(userListViewHolder);
		} else {
			userListViewHolder = (UserListViewHolder) convertView.getTag();
		}
		// The keys "recv_nikename", "head_url", "create_time" and "unread_count" must be present,
		// because toString is called on each value.
		String name = data.get("recv_nikename").toString()+"";
		userListViewHolder.nameView.setText(name);
		
		
		String headURL = data.get("head_url").toString();
		
		if (TextUtils.isEmpty(headURL)||!headURL.startsWith("http://")) {
			IApplication.getImageLoader().displayImage("drawable://2130837576",
					userListViewHolder.avatarView,
					IApplication.getPlainOptions());
		}else{
			IApplication.getImageLoader().displayImage(headURL,
					userListViewHolder.avatarView,
					IApplication.getPlainOptions());
		}
		
		// The cast requires "content" to hold a String or null.
		userListViewHolder.contentView.setText((String) data.get("content"));

		userListViewHolder.timeView.setText(formatTime(data.get("create_time").toString()));

		// The marker is hidden only when the count's text is exactly "0"; any other text shows it.
		// INVISIBLE keeps its space, so the row layout does not shift.
		if ("0".equals(data.get("unread_count")
				.toString())) {
			userListViewHolder.unreadDot.setVisibility(View.INVISIBLE);
		} else {
			userListViewHolder.unreadDot.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public boolean isEmpty() {
		return list.isEmpty();
	}
	
	/**
	 * 时间格式化
	 */
	private String formatTime(String timestamp) {
		String result = null;
		if (timestamp != null) {
			// Appending three zeros converts seconds to milliseconds, e.g. "1600000000" becomes
			// 1600000000000L. A null timestamp returns null, and non-numeric text throws
			// NumberFormatException.
			StringBuilder stringBuilder = new StringBuilder(timestamp);
			stringBuilder.append("000");
			Date date = new Date(Long.parseLong(stringBuilder.toString()));
			result = TimeFormatter.formatTime(date, context);
		}
		return result;
	}
}
