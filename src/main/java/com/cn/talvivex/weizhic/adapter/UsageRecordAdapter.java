/*
 * Lists usage records as nickname and time rows. setRecords replaces the list and notifies the
 * view; getView reuses rows through a UsageRecordHolder and turns the seconds-based gettime into a
 * date-time string, or an unknown-time label when it is empty.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.bean.UsageRecordBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class UsageRecordAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Null until setRecords is called; meanwhile getCount reports zero rows and getRecords returns
	 * null.
	 */
	private List<UsageRecordBean> records;

	public UsageRecordAdapter(Context context) {
		this.context = context;
	}
	public final List<UsageRecordBean> getRecords() {
		return records;
	}
	public final void setRecords(List<UsageRecordBean> records) {
		this.records = records;
		notifyDataSetChanged();
	}
	@Override
	public final int getCount() {
		return records == null ? 0 : records.size();
	}
	@Override
	public final Object getItem(int i) {
		return records.get(i);
	}
	@Override
	public final long getItemId(int i) {
		return i;
	}
	@Override
	public final View getView(int i, View view, ViewGroup viewGroup) {
		UsageRecordHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_usage_record, null);
			holder = new UsageRecordHolder(this);
			holder.nickNameText = (TextView) view.findViewById(R.id.nick_name_text);
			holder.timeText = (TextView) view.findViewById(R.id.time_text);
			view.setTag(holder);
		} else {
			holder = (UsageRecordHolder) view.getTag();
		}
		
		UsageRecordBean record = records.get(i);
		holder.nickNameText.setText(record.getNick_name());
		// TextUtils.isEmpty treats null and "" alike, so neither reaches parseLong.
		if(TextUtils.isEmpty(record.getGettime())){
			holder.timeText.setText("未知时间");
		}else{
			// gettime is in seconds
	        Long l = Long.parseLong(record.getGettime().toString()) * 1000L;  
	        // E.g. "1500000000" becomes 1500000000000 ms, formatted in the device's default time
	        // zone; a non-numeric value throws NumberFormatException.
	        String date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(l));
			holder.timeText.setText(date);
		}
		return view;
	}
}
