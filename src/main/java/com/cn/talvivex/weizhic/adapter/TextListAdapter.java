/*
 * Shows a list of strings, one per simple_text_item row; setItems replaces the list and refreshes
 * it.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;

import java.util.List;

public final class TextListAdapter extends BaseAdapter {
	private List<String> items;
	private Context context;
	
	public TextListAdapter(Context context) {
		this.context = context;
	}
	
	public void setItems(List<String> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before setItems is called.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so no holder or tag is
		// needed, but the text view is looked up again each time.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.simple_text_item, null);
		TextView tv_text = (TextView) convertView
				.findViewById(R.id.tv_text_item);
		tv_text.setText(items.get(position));
		return convertView;
	}
}
