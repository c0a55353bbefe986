/*
 * A list adapter for red-packet beans that picks one of two row layouts by bean type. Type "5"
 * gets the brand-display row. Every other type gets a coupon or gift row, which shows a face
 * value, usage counts and a received ratio. Each row's views are cached in a RedPacketViewHolder
 * stored as the view's tag, so a recycled row skips the findViewById lookups. Binding a coupon or
 * gift row also writes the yuan amounts into the adapter's fields, which are shared by every row.
 */
package com.cn.talvivex.weizhic.adapter;

import android.annotation.SuppressLint;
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
import com.cn.talvivex.weizhic.bean.RedPacketBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class RedPacketAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/** 优惠券发布金额，以元为单位 */
	int faceValueYuan;
	/** 优惠券消费限制，以元为单位 */
	int minConsumeYuan;
	/** 赠品消费限制，以元为单位 */
	int giftMinConsumeYuan;

	/**
	 * @param context
	 *            调用activity
	 */
	public RedPacketAdapter(Context context) {
		super();
		// The inflater is fetched once here and reused for every row in getView.
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Starts empty rather than null. setRedPackets can still store null here, and getCount then
	 * reports zero rows.
	 */
	private List<RedPacketBean> redPackets = new ArrayList<RedPacketBean>();

	/**
	 * Keeps the caller's list object itself and tells the list view to redraw from it.
	 */
	public void setRedPackets(List<RedPacketBean> redPackets) {
		this.redPackets = redPackets;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return redPackets == null ? 0 : redPackets.size();
	}

	@Override
	public Object getItem(int arg0) {
		return redPackets.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * Type "5" maps to view type 0. Any other value, null included, maps to 1, because
	 * "5".equals(null) is false.
	 */
	@Override
	public int getItemViewType(int position) {
		RedPacketBean n = redPackets.get(position);
		if ("5".equals(n.getType())) {
			return 0;
		} else {
			return 1;
		}

	}

	/**
	 * Must match the two values getItemViewType returns, so that recycling only hands a row a
	 * convertView built from the same layout.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Suppresses the lint warning about building SimpleDateFormat without an explicit locale.
	 */
	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RedPacketBean n = redPackets.get(position);
		int type = getItemViewType(position);
		RedPacketViewHolder viewHolder = null;

		// Each case reuses the holder from the tag only when convertView is non-null. This works
		// because the list view recycles views per view type.
		switch (type) {
		case 0:
			if (convertView == null) {
				convertView = inflater.inflate(2130903198, null);
				viewHolder = new RedPacketViewHolder(this);
				viewHolder.brandText = (TextView) convertView
						.findViewById(2131100601);
				viewHolder.timeText = (TextView) convertView
						.findViewById(2131099811);
				viewHolder.logoImage = (ImageView) convertView
						.findViewById(2131099814);
				viewHolder.totalText = (TextView) convertView
						.findViewById(2131099818);
				viewHolder.receivedText = (TextView) convertView
						.findViewById(2131099816);
				viewHolder.percentText = (TextView) convertView
						.findViewById(2131099819);
				viewHolder.statusText = (TextView) convertView
						.findViewById(2131099821);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (RedPacketViewHolder) convertView.getTag();
			}
			viewHolder.brandText.setText("品牌展示");
			viewHolder.totalText.setText(n.getNum());
			String n1 = n.getCreated_at();
			if (TextUtils.isEmpty(n1)) {
				viewHolder.timeText.setText("未知时间");
			} else {
				// created_at holds seconds, so it is multiplied by 1000 for Date; "1500000000"
				// becomes 1500000000000 ms.
				Long time = Long.parseLong(n1) * 1000;
				SimpleDateFormat format = new SimpleDateFormat(
						"yyyy/MM/dd HH:mm:ss");
				String d = format.format(new Date(time));
				viewHolder.timeText.setText(d + "发布");
			}
			IApplication.getImageLoader().displayImage(n.getImg(), viewHolder.logoImage,
					IApplication.getImageOptions());
			viewHolder.receivedText.setText(n.getGetnum());
			// Received share of the total, truncated toward zero: getnum "3" and num "8" give
			// 37.5, which is shown as "37%".
			if (n.getNum() != null && n.getGetnum() != null) {
				String s = n.getGetnum();
				String s1 = n.getNum();
				double d1 = Double.parseDouble(s);
				double d2 = Double.parseDouble(s1);

				int i = (int) (d1 / d2 * 100);
				viewHolder.percentText.setText(i + "%");
			}
			// Only the in-progress status "0" colours the percentage red.
			if (n.getStatus().equals("0")) {
				viewHolder.statusText.setText("正在进行");
				viewHolder.percentText.setTextColor(Color.rgb(201, 22, 30));
			} else if (n.getStatus().equals("1")) {
				viewHolder.statusText.setText("发放完毕");
			} else if (n.getStatus().equals("2")) {
				viewHolder.statusText.setText("已过期");
			}
			break;
		case 1:
			if (convertView == null) {
				convertView = inflater.inflate(2130903202, null);
				viewHolder = new RedPacketViewHolder(this);
				viewHolder.valueText = (TextView) convertView
						.findViewById(2131099827);
				viewHolder.publishText = (TextView) convertView
						.findViewById(2131099828);
				viewHolder.usedText = (TextView) convertView
						.findViewById(2131099831);
				viewHolder.receivedCountText = (TextView) convertView
						.findViewById(2131099833);
				viewHolder.totalCountText = (TextView) convertView
						.findViewById(2131099835);
				viewHolder.stateText = (TextView) convertView
						.findViewById(2131099837);
				viewHolder.ratioText = (TextView) convertView
						.findViewById(2131099836);
				viewHolder.coverImage = (ImageView) convertView
						.findViewById(2131099829);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (RedPacketViewHolder) convertView.getTag();
			}
			// Type "3" is a money coupon with amounts in fen. Integer division drops the
			// remainder, so money "1050" with min consume "0" gives 10 and shows "￥10元(无消费限制)".
			if (n.getType().equals("3")) {
				if (n.getMoney() != null && n.getMoney_min_consume() != null) {
					// 以分为单位的金额
					String s = n.getMoney();
					String s1 = n.getMoney_min_consume();
					// 以元为单位的金额
					faceValueYuan = Integer.parseInt(s) / 100;
					minConsumeYuan = Integer.parseInt(s1) / 100;
					if (minConsumeYuan == 0) {
						viewHolder.valueText.setText("￥" + faceValueYuan
								+ "元(无消费限制)");
					} else {
						viewHolder.valueText.setText("￥" + faceValueYuan
								+ "元(满" + minConsumeYuan + "减)");
					}
				}
			}
			// Type "4" is a gift. A gift_min_consume of "5000" becomes 50 and shows "(满50送)",
			// while "0" shows "(免费送)". If either gift field is null, valueText is left untouched.
			if (n.getType().equals("4")) {
				if (n.getGift_content() != null) {
					String giftContent = n.getGift_content();
					if (n.getGift_min_consume() != null) {
						giftMinConsumeYuan = Integer.parseInt(n
								.getGift_min_consume()) / 100;
						if (giftMinConsumeYuan == 0) {
							viewHolder.valueText.setText(giftContent + "(免费送)");
						} else {
							viewHolder.valueText.setText(giftContent + "(满"
									+ giftMinConsumeYuan + "送)");
						}
					}
				}
			}
			viewHolder.usedText.setText(n.getUsednum());
			viewHolder.receivedCountText.setText(n.getGetnum());
			viewHolder.totalCountText.setText(n.getNum());
			IApplication.getImageLoader().displayImage(n.getImg(), viewHolder.coverImage,
					IApplication.getImageOptions());
			if (n.getNum() != null && n.getGetnum() != null) {
				String s = n.getNum();
				String s1 = n.getGetnum();
				double d1 = Double.parseDouble(s);
				double d2 = Double.parseDouble(s1);

				// The operands are named the other way round from the brand row, but this is still
				// received divided by total; num "10" and getnum "4" give "40%".
				int i = (int) (d2 / d1 * 100);
				viewHolder.ratioText.setText(i + "%");
			}
			String n2 = n.getCreated_at();
			if (TextUtils.isEmpty(n2)) {
				viewHolder.publishText.setText("未知时间");
			} else {
				Long time = Long.parseLong(n2) * 1000;
				SimpleDateFormat format = new SimpleDateFormat(
						"yyyy/MM/dd HH:mm:ss");
				String d = format.format(new Date(time));
				viewHolder.publishText.setText(d + "发布");
			}
			// The status is checked with three independent ifs. An unknown status leaves stateText
			// as it was.
			if (n.getStatus().equals("0")) {
				viewHolder.stateText.setText("正在进行");
				viewHolder.ratioText.setTextColor(Color.rgb(201, 22, 30));
			}
			if (n.getStatus().equals("1")) {
				viewHolder.stateText.setText("发放完毕");
			}
			if (n.getStatus().equals("2")) {
				viewHolder.stateText.setText("已过期");
			}
			break;
		}
		return convertView;
	}
}
