/*
 * Lists deal records, each row showing a label for the record type, the record's date and time,
 * and its getDays value. Records arrive through setRecords, which also redraws the list. getView
 * caches the four TextViews of a simple_list_item_3 row in a TextViewHolder kept as the row's tag.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.bean.DealRecordBeen;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class DealRecordAdapter extends BaseAdapter {
	private Context context;
	private List<DealRecordBeen> records;

	public DealRecordAdapter(Context context) {
		this.context = context;
	}

	public void setRecords(List<DealRecordBeen> records) {
		this.records = records;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Until setRecords is called the list is null and counts as empty.
		return records == null ? 0 : records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextViewHolder holder = null;
		if (convertView == null) {
			holder = new TextViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.simple_list_item_3, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.text1);
			holder.priceView = (TextView) convertView.findViewById(R.id.text2);
			holder.stockView = (TextView) convertView.findViewById(R.id.text3);
			holder.dateView = (TextView) convertView.findViewById(R.id.text4);
			convertView.setTag(holder);
		} else {
			holder = (TextViewHolder) convertView.getTag();
		}

		// getType must not be null, since equals is called on it. Only "1", "2" and "3" set a
		// label; any other type leaves the text the reused row already had.
		String buyORfatiao = records.get(position).getType();

		if (buyORfatiao.equals("1")) {
			holder.nameView.setText("购买");
		}

		if (buyORfatiao.equals("2")) {
			holder.nameView.setText("发布广播");
		}

		if (buyORfatiao.equals("3")) {
			holder.nameView.setText("撤销广播返还");
		}

		// The date goes in text2 and the time of day in text3, both formatted from the same
		// getDatetime value, in seconds.
		Date date = new Date(Long.parseLong(records.get(position).getDatetime()) * 1000);
		String datetime = new SimpleDateFormat("yyyy/MM/dd").format(date);
		holder.priceView.setText(datetime);

		String dateTime = new SimpleDateFormat("HH:mm").format(date);

		holder.stockView.setText(dateTime);
		// text4 shows getDays as given, without formatting.
		holder.dateView.setText(records.get(position).getDays());
		return convertView;
	}
}
