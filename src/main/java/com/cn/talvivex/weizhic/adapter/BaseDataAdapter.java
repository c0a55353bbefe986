/*
 * Holds a replaceable item list and answers count, item and id from it, with the row position used
 * as the id; subclasses supply getView.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a list of items; subclasses bind the rows.
 */
public abstract class BaseDataAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> items;

	public BaseDataAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
	}

	public void setItems(List<T> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public List<T> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, but getItem throws on a null list, so callers must stay
		// within getCount.
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
