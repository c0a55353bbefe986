/*
 * Feeds a list with broadcast entries. setBroadcasts swaps the list and triggers a redraw, and
 * getView inflates or reuses a row whose three TextViews are cached in a BroadcastHolder stored as
 * the row tag. Each row shows the content, a start-to-end date range and a status label.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.bean.BroadCastBeen;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class BroadcastAdapter extends BaseAdapter{
	private List<BroadCastBeen> broadcasts;
	private Context context;
	
	public BroadcastAdapter(Context context) {
		this.context = context;  
	}
	
	public final void setBroadcasts(List<BroadCastBeen> broadcasts) {
		this.broadcasts = broadcasts;
		notifyDataSetChanged();
	}
	
	@Override
	public final int getCount() {
		// A null list, as before the first setBroadcasts call, reports zero rows.
		return broadcasts == null ? 0 : broadcasts.size();
	}

	@Override
	public final Object getItem(int i) {
		return broadcasts.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		BroadcastHolder holder;
		if(convertView==null){
			holder = new BroadcastHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_broadcast_lv, null);
			holder.firstText = (TextView) convertView.findViewById(R.id.first_text);
			holder.secondText = (TextView) convertView.findViewById(R.id.second_text);
			holder.thirdText = (TextView) convertView.findViewById(R.id.third_text);
			// Storing the holder as the tag lets recycled rows skip the findViewById lookups in
			// the else branch.
			convertView.setTag(holder);
		}else{
			holder = (BroadcastHolder) convertView.getTag();
			
		}
		BroadCastBeen broadcast = broadcasts.get(position);
		holder.firstText.setText(broadcast.getContent());
		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
		// Start and end times are parsed as seconds and multiplied by 1000 for Date, e.g.
		// "1500000000" becomes 1500000000000 ms; a non-numeric value throws NumberFormatException.
		holder.secondText.setText(df.format(new Date(Long.parseLong(broadcast.getStarttime()) * 1000)) + "-"
				+ df.format(new Date(Long.parseLong(broadcast.getEndtime()) * 1000)));
		// is_end of "1" wins and shows the ended label; otherwise is_stop of "1" shows in
		// progress; any other pair, including nulls, shows not started.
		holder.thirdText.setText("1".equals(broadcast.getIs_end()) ? "已结束"
				: "1".equals(broadcast.getIs_stop()) ? "进行中" : "未进行");
		return convertView;
	}

}
