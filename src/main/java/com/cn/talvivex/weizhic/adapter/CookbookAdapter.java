/*
 * Shows a sectioned menu of CookbookBean products and serves as a SectionIndexer for a side index.
 * Each TypeListBean section carries in getId the list position of its first product, and both the
 * index methods and getView's header test rely on those positions ascending. getView reads
 * products from the inherited items field. It marks a row checked in the parent ListView when the
 * row's product id is a key of checkedProducts.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.bean.CookbookBean;
import com.cn.talvivex.weizhic.bean.TypeListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CookbookAdapter extends BaseDataAdapter<CookbookBean> implements SectionIndexer {
	private List<TypeListBean> sections;
	private Map<String, Boolean> checkedProducts = new HashMap<String, Boolean>();

	public CookbookAdapter(Context context, List<CookbookBean> products, List<TypeListBean> sections, Map<String, Boolean> checkedProducts) {
		super(context, products);

		this.sections = sections;
		this.checkedProducts = checkedProducts;
	}

	/**
	 * "-1" and "-2" are flag values turned into fixed labels; any other string is shown as is
	 * after "￥", so "28" becomes "￥28".
	 */
	private static String formatPrice(String price) {
		if ("-1".equals(price)) {
			return "时价";
		} else if ("-2".equals(price)) {
			return "询价";
		} else {
			return "￥" + price;
		}
	}

	@Override
	public void setItems(List<CookbookBean> products) {
	}

	/**
	 * Replaces the products, the sections and the checked-product map, and asks the list to
	 * redraw.
	 */
	public void updateData(List<CookbookBean> products, List<TypeListBean> sections, Map<String, Boolean> checkedProducts) {

		this.items = products;
		this.sections = sections;
		notifyDataSetChanged();
		this.checkedProducts = checkedProducts;
	}

	// SectionIndexer, 关于右侧的标题索引
	@Override
	public int getPositionForSection(int section) {
		// A section with id "5" maps to position 5; a non-numeric id makes parseInt throw.
		return Integer.parseInt(sections.get(section).getId());
	}

	// SectionIndexer
	// 返回position所在分类的下标, 找不到时返回0
	@Override
	public int getSectionForPosition(int position) {
		// Linear scan: section i covers positions from its id up to but not including the next
		// section's id, and the last section covers everything from its id on. With ids "0", "5",
		// "12", position 7 gives 1 and position 20 gives 2.
		for (int i = 0; i < sections.size(); i++) {
			if (i == sections.size() - 1) {
				if (position >= Integer.parseInt(sections.get(i).getId())) {
					return i;
				}
			} else {
				if (position >= Integer.parseInt(sections.get(i).getId()) && position < Integer.parseInt(sections.get(i + 1).getId())) {
					return i;
				}
			}
		}
		return 0;
	}

	@Override
	public Object[] getSections() {
		return sections.toArray();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CookbookViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.cookbook_list_item, null);
			holder = new CookbookViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.image = (ImageView) convertView.findViewById(R.id.tag);
			holder.checkmark = (ImageView) convertView.findViewById(R.id.checkmark);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.wzPrice = (TextView) convertView.findViewById(R.id.wz_price);
			holder.likeCount = (TextView) convertView.findViewById(R.id.like_count);
			convertView.setTag(holder);
		} else {
			holder = (CookbookViewHolder) convertView.getTag();
		}
		holder.name.setText(items.get(position).getName());

		holder.wzPrice.setText(formatPrice(items.get(position).getWzprice()));
		holder.price.setText(formatPrice(items.get(position).getPrice()));
		holder.likeCount.setText(items.get(position).getNum() + "人喜欢");

		if (TextUtils.isEmpty(items.get(position).getUrl())) {
			holder.checkmark.setImageResource(R.drawable.feeds_icon);
		} else {
			IApplication.getImageLoader().displayImage(items.get(position).getUrl(), holder.checkmark, IApplication.getImageOptions());
		}

		// The tag image shows only on a section's first row. With ids "0", "5", "12", position 5
		// maps to section 1, whose start is 5, so it shows; position 6 also maps to start 5, so it
		// hides.
		if (position == getPositionForSection(getSectionForPosition(position))) {

			holder.image.setVisibility(View.VISIBLE);

		} else {
			holder.image.setVisibility(View.GONE);

		}

		// Only key presence counts; the stored Boolean is not read. The cast means this adapter
		// must back a ListView.
		if (checkedProducts.containsKey(items.get(position).getProductid())) {

			((ListView) parent).setItemChecked(position, true);
		} else {
			((ListView) parent).setItemChecked(position, false);
		}

		return convertView;
	}

}
