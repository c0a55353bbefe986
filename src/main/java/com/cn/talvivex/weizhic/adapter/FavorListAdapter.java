/*
 * Lists coupons from FavorListBean items. Each row has an image loaded by the universal image
 * loader, a rule tag, a title led by a coupon-type icon, and received and used counts. setFavors
 * supplies the list, and getView inflates each row once and caches its views in a FavorViewHolder
 * stored as the row's tag. It then rebinds every field on each call.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.bean.FavorListBean;

import java.util.List;

public final class FavorListAdapter extends BaseAdapter {
	private Context context;
	private List<FavorListBean> favors;

	public FavorListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Does not call notifyDataSetChanged; the caller must do so to redraw.
	 */
	public void setFavors(List<FavorListBean> favors) {
		this.favors = favors;
	}

	@Override
	public int getCount() {
		return favors == null ? 0 : favors.size();
	}

	@Override
	public Object getItem(int position) {
		return favors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FavorViewHolder holder;
		if (convertView == null) {
			holder = new FavorViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.favor_list_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.ruleTag = (TextView) convertView.findViewById(R.id.favor_tag);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.receivedCount = (TextView) convertView.findViewById(R.id.received_count);
			holder.usedCount = (TextView) convertView.findViewById(R.id.used_count);
			convertView.setTag(holder);
		} else {
			holder = (FavorViewHolder) convertView.getTag();
		}

		FavorListBean favor = favors.get(position);

		ImageLoader.getInstance().displayImage(favor.getImgurl(), holder.image, IApplication.getPlainOptions());

		// The rule tag shows for any non-empty rule_id and hides when it is null or empty.
		if (TextUtils.isEmpty(favor.getRule_id())) {
			holder.ruleTag.setVisibility(View.GONE);
		} else {
			holder.ruleTag.setVisibility(View.VISIBLE);
		}

		// 第一个字符替换为券类型的图标
		SpannableStringBuilder spnnSting = new SpannableStringBuilder("- " + favor.getTitle());
		// The span covers only index 0, the "-", so the icon takes its place and the space keeps
		// it apart from the title. setBounds gives the drawable its intrinsic size, since
		// ImageSpan draws within those bounds. For any other coupontype no span is set and the
		// title starts with a plain "- ".
		if ("1".equals(favor.getCoupontype())) {
			Drawable drawable = context.getResources().getDrawable(R.drawable.coupon_badge_tuan);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			spnnSting.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		} else if ("2".equals(favor.getCoupontype())) {
			Drawable drawable = context.getResources().getDrawable(R.drawable.coupon_badge_quan);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			spnnSting.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		} else if ("3".equals(favor.getCoupontype())) {
			Drawable drawable = context.getResources().getDrawable(R.drawable.badge_dock);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			spnnSting.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		holder.title.setText(spnnSting);

		// Counts are appended as given after their fixed labels.
		holder.receivedCount.setText("已领取" + favor.getGetnum());
		holder.usedCount.setText("已使用" + favor.getUsenum());

		return convertView;
	}
}
