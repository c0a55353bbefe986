/*
 * Shows every path in the given list as an image row, reusing recycled rows through the
 * ImageViewHolder stored as each row's tag. A path that StringUtils.isUrl accepts is shown through
 * the shared ImageLoader with plain options. Any other path is decoded as a local file into a
 * bitmap.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.utils.StringUtils;

import java.util.List;

/**
 * 商品图片展示
 *
 */
public final class ImageListAdapter extends BaseAdapter {
	private Context context;
	private List<String> imagePaths;

	public ImageListAdapter(Context context, List<String> imagePaths) {
		this.context = context;
		this.imagePaths = imagePaths;
	}

	@Override
	public int getCount() {
		return imagePaths == null ? 0 : imagePaths.size();
	}

	@Override
	public Object getItem(int position) {
		return imagePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		ImageViewHolder holder = null;
		// A new row inflates the grid-item layout and caches its image view in the tag. A recycled
		// row gets its holder back from that tag, so every row must get its holder when it is
		// created.
		if (convertView == null) {
			holder = new ImageViewHolder();
			v = LayoutInflater.from(context).inflate(R.layout.layout_image_grid_item, null);
			holder.imageView = (ImageView) v.findViewById(R.id.goods_img);
			v.setTag(holder);
		} else {
			v = convertView;
			holder = (ImageViewHolder) v.getTag();
		}

		String path = imagePaths.get(position);
		// Remote paths go through the image loader, local files are decoded directly
		if (StringUtils.isUrl(path)) {
			ImageLoader.getInstance().displayImage(path, holder.imageView,
					IApplication.getPlainOptions());
		} else {
			Bitmap bm = BitmapFactory.decodeFile(path);
			if (bm != null) {
				holder.imageView.setImageBitmap(bm);
			}
		}
		return v;
	}
}
