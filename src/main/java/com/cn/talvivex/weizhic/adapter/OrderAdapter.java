/*
 * Lists orders, each row showing buyer name, order code, product count, total price and up to four
 * product photos. getView caches row views in an OrderHolder and attaches per-row listeners:
 * OrderDetailClickListener on the photo strip opens the details screen using this adapter's
 * context and status, while EmptyClickListener on the name does nothing on tap.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.bean.OrderItemBean;
import com.cn.talvivex.weizhic.bean.OrderItemProBean;

import java.util.List;

public final class OrderAdapter extends BaseAdapter{
	private List<OrderItemBean> orders;
	/**
	 * Package-visible because OrderDetailClickListener reads context and status when a click
	 * starts the details activity.
	 */
	Context context;
	int status;
	
	public OrderAdapter(List<OrderItemBean> orders, Context context,int status) {
		super();
		this.orders = orders;
		this.context = context;
		this.status = status;
	}

	/**
	 * No notifyDataSetChanged is called here, so the caller must notify the adapter for the list
	 * to redraw.
	 */
	public final void setOrders(List orders) {
		this.orders = orders;
	}

	@Override
	public final int getCount() {
		return orders == null ? 0 : orders.size();
	}

	@Override
	public final Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		OrderHolder holder;
		if (convertView == null) {
			holder = new OrderHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_orders_lv, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.tvPersonName);
			holder.statusText = (TextView) convertView.findViewById(R.id.tvStatus);
			holder.orderCodeText = (TextView) convertView.findViewById(R.id.tvOrdercode);
			holder.productCountText = (TextView) convertView.findViewById(R.id.tvProductCount);
			holder.priceText = (TextView) convertView.findViewById(R.id.tvTotalPrice);
			holder.productsLayout = (LinearLayout) convertView.findViewById(R.id.llImageLayout);
			holder.photo1 =(ImageView) convertView.findViewById(R.id.iv1); 
			holder.photo2 =(ImageView) convertView.findViewById(R.id.iv2); 
			holder.photo3 =(ImageView) convertView.findViewById(R.id.iv3); 
			holder.photo4 =(ImageView) convertView.findViewById(R.id.iv4); 
			convertView.setTag(holder);
		} else {
			holder = (OrderHolder) convertView.getTag();
		}
		
		OrderItemBean order = orders.get(position);
		// A null product list throws at the size calls below; its size drives both the count text
		// and how many photo slots are filled.
		List<OrderItemProBean> product = order.getProuctlist();
		
		holder.nameText.setText(order.getUsername());
		holder.orderCodeText.setText("单号:" + order.getOrdercode());
		holder.productCountText.setText("共" + product.size() + "种商品");
		holder.priceText.setText("￥" + order.getTotalprice());
		ImageView[] imgs = {holder.photo1,holder.photo2,holder.photo3,holder.photo4};
		DisplayImageOptions options = IApplication.getPlainOptions();
		// Show up to four product photos, hide the unused slots
		for (int i = 0; i < imgs.length; i++) {
			// With two products, slots 0 and 1 load photos and slots 2 and 3 become GONE; hiding
			// matters because a recycled row may have shown more products.
			if(i<product.size()){
				imgs[i].setVisibility(View.VISIBLE);
				IApplication.getImageLoader()
				.displayImage(product.get(i).getPhoto() , imgs[i], options);
			}else{
				imgs[i].setVisibility(View.GONE);
			}
			
		}
		
		// A new listener is built on each bind so a recycled row opens the order it currently
		// shows, not the one it was inflated for.
		holder.productsLayout.setOnClickListener(new OrderDetailClickListener(this, order));
		holder.nameText.setOnClickListener(new EmptyClickListener(this));
		return convertView;
	}
	
}
