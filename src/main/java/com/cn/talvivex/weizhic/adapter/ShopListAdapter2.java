/*
 * Lists ShopBean items, each row with an image, an activity badge, distance, names, storey and a
 * claim status. setShops replaces the list and redraws. getView fills a ShopViewHolder2 from the
 * row's views and binds the shop at that position.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.bean.ShopBean;

import java.util.ArrayList;
import java.util.List;

public final class ShopListAdapter2 extends BaseAdapter {
	/**
	 * Starts empty so getCount works before setShops; it must never be set to null, since getCount
	 * calls size on it directly.
	 */
	private List<ShopBean> shops = new ArrayList<ShopBean>();
	private Context context;
	private LayoutInflater inflater;

	public ShopListAdapter2(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Returns the adapter's own list, not a copy, so changes to it show after the next redraw.
	 */
	public List<ShopBean> getShops() {
		return shops;
	}

	public void setShops(List<ShopBean> shops) {
		this.shops = shops;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return shops.size();
	}

	@Override
	public Object getItem(int position) {
		return shops.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh holder is made on every call; for a reused row it is replaced by the one in the
		// row's tag.
		ShopViewHolder2 holder = new ShopViewHolder2(this);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.claim_shop_list_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.shop_name);
			holder.badge = (ImageView) convertView.findViewById(R.id.shop_actity_title);
			holder.image = (ImageView) convertView.findViewById(R.id.shop_image);
			holder.status = (TextView) convertView.findViewById(R.id.shop_accept_status);
			holder.address = (TextView) convertView.findViewById(R.id.shop_address);
			holder.distance = (TextView) convertView.findViewById(R.id.distance);
			holder.shopName = (TextView) convertView.findViewById(R.id.busshopname);
			holder.storeyLabel = (TextView) convertView.findViewById(R.id.storeylabel);
			holder.storey = (TextView) convertView.findViewById(R.id.storey);
			convertView.setTag(holder);
		} else {
			holder = (ShopViewHolder2) convertView.getTag();
		}

		final ShopBean bean = shops.get(position);

		// A null or empty main_img sets feeds_icon as the background instead of loading.
		if (!TextUtils.isEmpty(bean.getMain_img())) {
			IApplication.getImageLoader().displayImage(bean.getMain_img(), holder.image, IApplication.getPlainOptions());
		} else {
			holder.image.setBackgroundResource(R.drawable.feeds_icon);
		}
		// quan and quan3 must be integer strings. The badge is active only when their sum exceeds
		// 1, so "1" and "1" gives active while "1" and "0" does not.
		if (Integer.parseInt(bean.getQuan()) + Integer.parseInt(bean.getQuan3()) > 1) {
			holder.badge.setBackgroundResource(R.drawable.badge_activity_active);
		} else {
			holder.badge.setBackgroundResource(R.drawable.badge_activity_non);
		}

		// juli must be an integer string, since parseInt throws on "850.5"; below 1000 it shows in
		// metres, so "850" becomes "850m".
		if (bean.getJuli() != null) {
			String juli = bean.getJuli();
			int num = Integer.parseInt(juli);
			double juliDouble = Double.parseDouble(juli);
			if (num < 1000) {
				// 小于1000m，转化成m
				holder.distance.setText("" + num + "m");

			} else {
				// This cuts the kilometres to one decimal. For example, 2345 becomes "2.3" and
				// 1760 becomes "1.7".
				String julNum = Double.toString(Math.floor(juliDouble / 100) / 10);
				holder.distance.setText("" + julNum + "km");
			}

		} else {
			holder.distance.setText("0km");
		}

		holder.shopName.setText(bean.getBusshopname());
		// A null storey hides both the storey value and its label; an empty one still shows them.
		if (bean.getStorey() == null) {
			holder.storey.setVisibility(View.GONE);
			holder.storeyLabel.setVisibility(View.GONE);
		} else {
			holder.storey.setVisibility(View.VISIBLE);
			holder.storeyLabel.setVisibility(View.VISIBLE);
			holder.storey.setText(bean.getStorey());

		}

		holder.address.setText(bean.getBusshopaddr());

		// Only takeover "0" gives the red status; any other value, null included, gives gray.
		if ("0".equals(bean.getTakeover())) {
			holder.status.setBackgroundColor(Color.parseColor("#c8161e"));
			holder.status.setText("可认领");
		} else {
			holder.status.setBackgroundColor(Color.GRAY);
			holder.status.setText("已认领");
		}

		return convertView;
	}
}
