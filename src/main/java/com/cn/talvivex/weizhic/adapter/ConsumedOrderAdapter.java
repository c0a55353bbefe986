/*
 * Shows a list of consumed orders, one row per ConsumedOrderBean, with user name, amount, coupon
 * badge and order date. The list comes from the constructor or setOrders. getView inflates a row
 * once and caches its child views in a ConsumedOrderViewHolder set as the row's tag. On every
 * call, including when a row is reused, it refills those views from the bean at that position.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.bean.ConsumedOrderBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class ConsumedOrderAdapter extends BaseAdapter {
	private Context context;
	private List<ConsumedOrderBean> orders;

	public ConsumedOrderAdapter(Context context, List<ConsumedOrderBean> orders) {
		this.context = context;
		this.orders = orders;
	}

	/**
	 * Only swaps the list reference and does not call notifyDataSetChanged, so the caller must do
	 * that for the list to redraw.
	 */
	public void setOrders(List<ConsumedOrderBean> orders) {
		this.orders = orders;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConsumedOrderViewHolder holder = null;
		if (convertView == null) {
			holder = new ConsumedOrderViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.consumed_order_list_item, null);
			holder.userName = (TextView) convertView.findViewById(R.id.user_name);
			holder.amount = (TextView) convertView.findViewById(R.id.amount);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.couponBadge = (ImageView) convertView.findViewById(R.id.coupon_badge);
			convertView.setTag(holder);
		} else {
			holder = (ConsumedOrderViewHolder) convertView.getTag();
		}

		ConsumedOrderBean dto = orders.get(position);

		holder.userName.setText(dto.getUsername());

		DecimalFormat fmt = new DecimalFormat("#0.00");

		// total_money is parsed and divided by 100, so "12345" shows as "¥123.45" and "5" as
		// "¥0.05"; a non-numeric string makes parseDouble throw.
		holder.amount.setText("¥" + fmt.format(Double.parseDouble(dto.getTotal_money()) / 100));

		// The badge shows only for type "0" or "1". Its image then follows coupontype "1", "2" or
		// "3"; any other coupontype keeps the background the reused row last had.
		if ("0".equals(dto.getType()) || "1".equals(dto.getType())) {
			holder.couponBadge.setVisibility(View.VISIBLE);

			if ("1".equals(dto.getCoupontype())) {
				holder.couponBadge.setBackgroundResource(R.drawable.coupon_badge_tuan);
			} else if ("2".equals(dto.getCoupontype())) {
				holder.couponBadge.setBackgroundResource(R.drawable.coupon_badge_quan);
			} else if ("3".equals(dto.getCoupontype())) {
				holder.couponBadge.setBackgroundResource(R.drawable.badge_dock);
			}
		} else {
			holder.couponBadge.setVisibility(View.GONE);
		}

		// ordertime holds seconds, turned into milliseconds for Date and printed in the device's
		// default time zone; when it is empty the date view keeps its previous text.
		if (!TextUtils.isEmpty(dto.getOrdertime())) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
			Date date = new Date(Long.parseLong(dto.getOrdertime()) * 1000);
			String smTime = sdf.format(date);
			holder.date.setText(smTime);
		}

		return convertView;
	}
}
