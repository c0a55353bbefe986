/*
 * Serves a list of BMSCategoryBean to a list view, one row per bean showing its type name and
 * number.
 */
package com.cn.talvivex.weizhic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.bean.BMSCategoryBean;

import java.util.List;

/**
 * 百秒送设置页的分类列表：每行一个分类名称和它的名称说明
 */
public final class CategoryAdapter extends BaseAdapter {

	private List<BMSCategoryBean> categories;

	public CategoryAdapter(List<BMSCategoryBean> categories) {
		this.categories = categories;
	}

	public void setData(List<BMSCategoryBean> categories) {
		// notifyDataSetChanged is not called here, so the caller must call it after replacing the
		// list, or the view keeps the old row count.
		this.categories = categories;
	}

	@Override
	public int getCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused as it is; both text views are set on every call, so no text
			// from an earlier row stays behind.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bms_category, parent, false);
		}
		BMSCategoryBean category = categories.get(position);
		((TextView) convertView.findViewById(R.id.tv_bms_typename)).setText(category.getTypeName());
		((TextView) convertView.findViewById(R.id.tv_bms_number)).setText(category.getNumber());
		return convertView;
	}
}
