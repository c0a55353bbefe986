/*
 * Binds chat messages to two row layouts, where each message is a string-keyed map. A "talk_type"
 * that parses to 0 uses the left layout with LeftMessageHolder, and 1 uses the right layout with
 * RightMessageHolder. getItemViewType picks the layout, and getView inflates or reuses a row and
 * fills it from the map. formatTime turns the "create_time" seconds into display text. The adapter
 * keeps the caller's list reference, and setMessages replaces it.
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

import com.cn.talvivex.appContent.UserInfo;
import com.cn.talvivex.weizhic.IApplication;
import com.valvitec.im.lib.util.TimeFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：消息列表</br>
 */
public final class MessageAdapter extends BaseAdapter {
	
	
	/**
	 * These view-type codes must stay within 0..getViewTypeCount()-1 and equal the numbers stored
	 * under "talk_type".
	 */
	private final int TYPE_LEFT = 0;
	private final int TYPE_RIGHT = 1;
	
	// 数据集数据列表
	private List<HashMap<String, Object>> messages;
	
	private LayoutInflater inflater;
	
	private Context context;

	public MessageAdapter(Context context,List<HashMap<String, Object>> list) {
		this.context = context;
		this.messages = list;
		inflater = LayoutInflater.from(this.context);
		// A null list becomes an empty one, so getCount, isEmpty and getView need no null checks.
		if(this.messages == null){
			this.messages = new ArrayList<HashMap<String, Object>>();
		}
	}

	/**
	 * 时间格式化
	 */
	private String formatTime(String timestamp) {
		String result = null;
		if (timestamp != null) {
			// Appending three zeros turns seconds into milliseconds, e.g. "1500000000" becomes
			// 1500000000000L. A null timestamp yields null, and non-digit text makes
			// Long.parseLong throw NumberFormatException.
			StringBuilder stringBuilder = new StringBuilder(timestamp);
			stringBuilder.append("000");
			Date date = new Date(Long.parseLong(stringBuilder.toString()));
			result = TimeFormatter.formatTime(date, context);
		}
		return result;
	}

	/**
	 * 取得当前Item对象
	 */
	private Map<String, Object> getRow(int position) {
		return messages.get(position);
	}
	
	
	/**
	 * The list is stored as given, without the constructor's null-to-empty substitution. The view
	 * only redraws once the caller calls notifyDataSetChanged.
	 */
	public void setMessages(List<HashMap<String, Object>> messages) {
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages.size();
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
	public int getItemViewType(int position) {
		if(position < 0 || position > getCount()){
			return TYPE_LEFT;
		}
		// "talk_type" is read as a decimal string, so "1" selects TYPE_RIGHT. A null row falls
		// back to TYPE_LEFT.
		Map<String, Object> data = messages.get(position);
		int ret = 0;
		if(data == null){
			ret = TYPE_LEFT;
		}else{
			String type = (String)data.get("talk_type");
			ret = Integer.parseInt(type);
		}
		return ret;
	}

	@Override
	public int getViewTypeCount() {
		// Two types let the list recycle a left row only into another left row, which is what
		// keeps the holder casts in getView valid.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LeftMessageHolder leftMessageHolder = null;
		RightMessageHolder rightMessageHolder = null;
		
		Map<String, Object> data = getRow(position);
		
		// A null row returns the recycled view unchanged, which is null when nothing was recycled.
		if (null == data) {
			return convertView;
		}
		
		int taklType = getItemViewType(position);
		
		Log.d("db", "getView taklType = " + taklType);
		Log.d("db", "getView data.get(CONTENT) = " + data.get("content"));
		
		// A new row inflates the layout for its type and stores its child views in a holder set as
		// the view's tag. A recycled row reads that holder back, so findViewById is not repeated
		// on every bind.
		if (convertView == null) {
			switch (taklType) {
			case TYPE_LEFT:
				convertView = inflater.inflate(2130903180, null);
				leftMessageHolder = new LeftMessageHolder();
				leftMessageHolder.timeView = (TextView) convertView
						.findViewById(2131100551);
				leftMessageHolder.contentView = (TextView) convertView
						.findViewById(2131100553);
				leftMessageHolder.avatarView = (ImageView) convertView.findViewById(2131100552);
				convertView.setTag(leftMessageHolder);
				break;
			case TYPE_RIGHT:
				convertView = inflater.inflate(2130903181, null);
				rightMessageHolder = new RightMessageHolder();
				rightMessageHolder.timeView = (TextView) convertView
						.findViewById(2131100554);
				rightMessageHolder.contentView = (TextView) convertView
						.findViewById(2131100556);
				rightMessageHolder.avatarView = (ImageView) convertView.findViewById(2131100555);
				convertView.setTag(rightMessageHolder);
				break;
			default:
				break;
			}

		} else {
			switch (taklType) {
			case TYPE_LEFT:
				leftMessageHolder = (LeftMessageHolder) convertView.getTag();
				break;
			case TYPE_RIGHT:
				rightMessageHolder = (RightMessageHolder) convertView.getTag();
				break;
			default:
				break;		
			}	
		}
		
		switch (taklType) {
		case TYPE_LEFT:
			
			String headURL = data.get("head_url").toString();
			
			if (TextUtils.isEmpty(headURL)||!headURL.startsWith("http://")) {
				IApplication.getImageLoader().displayImage("drawable://2130837576",
						leftMessageHolder.avatarView,
						IApplication.getPlainOptions());
			} else {
				IApplication.getImageLoader().displayImage(headURL,leftMessageHolder.avatarView,
						IApplication.getPlainOptions());
			}
			
			leftMessageHolder.contentView.setText(data.get("content") + "");
			
			leftMessageHolder.timeView.setText(formatTime(data.get("create_time").toString()));
			break;
		case TYPE_RIGHT:
			rightMessageHolder.contentView.setText(data.get("content") + "");
			rightMessageHolder.timeView.setText(formatTime(data.get("create_time").toString()));
			// Right rows take their avatar from the UserInfo singleton rather than from the row
			// map.
			IApplication.getImageLoader().displayImage(UserInfo.getInstance().getMain_img(), rightMessageHolder.avatarView,
					IApplication.getPlainOptions());
			
			break;
		}
		return convertView;
	}

	@Override
	public boolean isEmpty() {
		return messages.isEmpty();
	}	
}
