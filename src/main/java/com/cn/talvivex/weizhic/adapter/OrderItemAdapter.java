/*
 * Shows the products of an order as rows with photo, name, price and quantity, reusing rows
 * through an OrderItemHolder stored in each view's tag. The list comes from the constructor and is
 * never replaced, and photos are loaded through the shared ImageLoader instance with the app's
 * plain options.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.bean.OrderItemProBean;

import java.util.List;

public final class OrderItemAdapter extends BaseAdapter {

	private List<OrderItemProBean> items;
	private Context context;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	public OrderItemAdapter(List<OrderItemProBean> items, Context context) {
		this.items = items;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty.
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
		OrderItemHolder holder = null;
		if (convertView == null) {
			// Views are looked up once per inflated row; a reused row takes its holder from the
			// tag.
			holder = new OrderItemHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.ac_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_action_icon_item);
			holder.name = (TextView) convertView.findViewById(R.id.tv_action_label_item);
			holder.price = (TextView) convertView.findViewById(R.id.tv_action_price_item);
			holder.quantity = (TextView) convertView.findViewById(R.id.tv_action_quantity_item);
			convertView.setTag(holder);
		} else {
			holder = (OrderItemHolder) convertView.getTag();
		}
		OrderItemProBean item = items.get(position);
		imageLoader.displayImage(item.getPhoto(), holder.image, IApplication.getPlainOptions());
		holder.name.setText(item.getName());
		// Price and quantity are joined to text; for example wzprice "12.5" and num 3 show "￥12.5"
		// and "x3", and a null value shows as "null".
		holder.price.setText("￥"+item.getWzprice());
		holder.quantity.setText("x"+item.getNum());
		return convertView;
	}

}
