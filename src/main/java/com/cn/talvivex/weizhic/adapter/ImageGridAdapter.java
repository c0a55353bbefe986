/*
 * Feeds a grid of image paths, showing at most eight cells, where a trailing cell may be an
 * add-photo button instead of an image. setImagePaths swaps the list and refreshes the grid, and
 * getView inflates a new cell on every call, using getCount and the list size to decide whether
 * that cell is the add button. Paths that StringUtils.isUrl accepts are loaded through the shared
 * ImageLoader; any other path is decoded from a local file.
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

public final class ImageGridAdapter extends BaseAdapter {
	private Context context;
	private List<String> imagePaths;

	public ImageGridAdapter(Context context, List<String> imagePaths) {
		this.context = context;
		this.imagePaths = imagePaths;
	}

	public void setImagePaths(List<String> paths) {
		imagePaths = paths;
		notifyDataSetChanged();
	}

	// One extra cell for the "add photo" button while fewer than 7 images are shown
	@Override
	public int getCount() {
		// Worked counts: a null or empty list gives 1, which is only the add cell. Three paths
		// give 4, and seven paths give 8 with the add cell last. Eight or more paths give 8 image
		// cells and no add cell.
		if (imagePaths == null || imagePaths.size() == 0) {
			return 1;
		} else if (imagePaths.size() < 7) {
			return imagePaths.size() + 1;
		}
		return 8;
	}

	@Override
	public Object getItem(int position) {
		if (imagePaths != null && imagePaths.size() != 0) {
			return imagePaths.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		ImageGridViewHolder holder = new ImageGridViewHolder();
		v = LayoutInflater.from(context).inflate(
				R.layout.layout_image_grid_item, null);
		holder.imageView = (ImageView) v.findViewById(R.id.goods_img);
		holder.deleteView = (ImageView) v.findViewById(R.id.goods_img_delete);
		v.setTag(holder);
		// The last cell is the add button only when the count is larger than the list size. With
		// eight paths the count is 8, so the cell at position 7 shows an image.
		if ((position + 1 == getCount())
				&& (imagePaths == null || getCount() > imagePaths.size())) {
			holder.deleteView.setVisibility(View.GONE);
			holder.imageView.setImageResource(R.drawable.ico_addshopphoto);
		} else {
			holder.deleteView.setVisibility(View.VISIBLE);
			if (StringUtils.isUrl(imagePaths.get(position))) {
				ImageLoader.getInstance().displayImage(imagePaths.get(position),
						holder.imageView, IApplication.getPlainOptions());
			} else {
				Bitmap bm = BitmapFactory.decodeFile(imagePaths.get(position));
				if (bm != null) {
					holder.imageView.setImageBitmap(bm);
				}
			}
		}

		return v;
	}
}
