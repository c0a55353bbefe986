/*
 * Lists MsgBean messages with title, content and creation date, reusing rows through a
 * MessageHolder stored in each view's tag. setMessages replaces the list and refreshes it, and
 * getView turns each createtime given in seconds into a "yyyy/MM/dd" date.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.bean.MsgBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class MessageAdapter extends BaseAdapter {
	private Context context;
	
	/**消息**/
	private List<MsgBean> messages;
	
	public MessageAdapter(Context context) {
		this.context = context;
	}
	
	/**消息**/
	public void setMessages(List<MsgBean> messages) {
		this.messages = messages;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before setMessages is
		// called.
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageHolder hold;
		// Views are looked up only when a row is first inflated; a reused row gets its holder back
		// from the tag.
		if(convertView == null){
			hold = new MessageHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.msg_item, null);
			
			hold.title = (TextView) convertView.findViewById(R.id.tv_card_notice_canel);
			hold.content= (TextView) convertView.findViewById(R.id.tv_business_content);
			hold.date = (TextView)convertView.findViewById(R.id.tv_date);
			convertView.setTag(hold);
		}else{
			hold = (MessageHolder)convertView.getTag();
		}
		MsgBean content = messages.get(position);
		hold.title.setText(content.getTitle());
		hold.content.setText(content.getContent());
		//取出时间戳
		String time = content.getCreatetime();
		// createtime holds seconds as text; for example "86400" becomes 86400000 ms. A null or
		// non-numeric value throws NumberFormatException and the row is not drawn.
		Long longtime = Long.parseLong(time) * 1000;
		// Formats the date in the device's default locale and time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		Date date = new Date(longtime);
		String dateStr = sdf.format(date);
        hold.date.setText(dateStr);
        
		
	
		return convertView;
	}

	
	
}
