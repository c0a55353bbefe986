/*
 * Shows a favor detail's image URLs in a list. Each URL is loaded into a recycled row through the
 * app-wide image loader with its plain options.
 */
package com.cn.talvivex.weizhic.manager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;

import java.util.List;

final class ImageListAdapter extends BaseAdapter {
	final FavorDetailFrag frag;
	List<String> images;

	public ImageListAdapter(FavorDetailFrag frag, List<String> images) {
		this.frag = frag;
		this.images = images;
	}

	@Override
	public int getCount() {
		// Caps the row count at 8: 10 URLs give 8 rows, 3 give 3, and null gives 0.
		return images == null ? 0 : images.size() < 8 ? images.size() : 8;
	}

	@Override
	public Object getItem(int position) {
		// Returns an empty string instead of indexing when the list is null or empty.
		return images == null || images.size() == 0 ? "" : images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder;
		if (convertView == null) {
			holder = new ImageViewHolder(this);
			convertView = LayoutInflater.from(frag).inflate(R.layout.favor_image_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.favor_image_item_iv);
			convertView.setTag(holder);
		} else
			holder = (ImageViewHolder) convertView.getTag();

		// The URL is looked up by position on every call, so a recycled row's ImageView gets the
		// image for its new position.
		IApplication.getImageLoader().displayImage(images.get(position), holder.imageView,
				IApplication.getPlainOptions());
		return convertView;
	}
}
