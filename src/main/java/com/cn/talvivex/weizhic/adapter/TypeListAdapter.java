/*
 * Shows TypeListBean categories by their class name. It takes the context and item list from
 * BaseDataAdapter and reuses rows through a TypeHolder stored in each view's tag.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.bean.TypeListBean;

import java.util.List;

/**
 * 分类列表
 */
public final class TypeListAdapter extends BaseDataAdapter<TypeListBean> {
	
	public TypeListAdapter(Context context, List<TypeListBean> items) {
		super(context, items);
	} 

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TypeHolder holder = null;
		// The holder is built and the label looked up only when a row is first inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.type_item, null);
			holder = new TypeHolder();
			holder.label = (TextView) convertView.findViewById(R.id.tv_type_label_item);
			convertView.setTag(holder);
		} else {
			holder = (TypeHolder) convertView.getTag();
		}
		// Prefixing "" turns the class name into text, so a null name shows "null" rather than an
		// empty label.
		holder.label.setText(""+items.get(position).getClassname());
		return convertView;
	}

}
