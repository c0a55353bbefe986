/*
 * Drives a grid of images. setImages supplies the list and setThumbnailMode toggles an overlay
 * frame, each triggering a redraw. getView reuses cells through an ImageGridHolder and loads each
 * URL through the application's shared image loader, or shows a fallback drawable when the URL is
 * empty.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cn.talvivex.network.HttpTask;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.bean.ImgBean;

import java.util.List;

public final class ImageGridAdapter2 extends BaseAdapter {
	private Context context;
	private List<ImgBean> images;
	private boolean thumbnailMode;
	protected HttpTask imageLoader = null;
	
	public ImageGridAdapter2(Context context) {
		this.context = context;
		// Thumbnail mode is on by default, so the overlay stays hidden until
		// setThumbnailMode(false) is called.
		thumbnailMode = true;
	}

	public final void setImages(List<ImgBean> images) {
		this.images = images;
		notifyDataSetChanged();
	}
	
	/**
	 * notifyDataSetChanged makes visible cells rebind, so overlay visibility follows the new mode
	 * at once.
	 */
	public final void setThumbnailMode(boolean thumbnailMode) {
		this.thumbnailMode = thumbnailMode;
		notifyDataSetChanged();
	}
	
	public final boolean isThumbnailMode() {
		return thumbnailMode;
	}
	
	@Override
	public final int getCount() {
		return images == null ? 0 : images.size();
	}
	@Override
	public final Object getItem(int i) {
		return images.get(i);
	}
	@Override
	public final long getItemId(int i) {
		return i;
	}
	@Override
	public final View getView(int i, View view, ViewGroup viewGroup) {
		ImageGridHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_image_grid, null);
			holder = new ImageGridHolder(this);
			holder.imageView = (ImageView) view.findViewById(R.id.imageView);
			holder.overlayView = (ImageView) view.findViewById(R.id.imageFrameView);
			view.setTag(holder);
		} else {
			holder = (ImageGridHolder) view.getTag();
		}

		ImgBean imageBean = images.get(i);
		// Empty or null URLs fall back to the bundled background drawable instead of calling the
		// loader.
		if(TextUtils.isEmpty(imageBean.getUrl())){
			holder.imageView.setImageResource(R.drawable.background_bg);
		}else{
			IApplication.getImageLoader().displayImage(imageBean.getUrl(), holder.imageView, IApplication.getPlainOptions());
		}
		
		// The image is visible in both modes; only the overlay frame changes, shown when thumbnail
		// mode is off.
		if (thumbnailMode) {
			holder.overlayView.setVisibility(View.GONE);
			holder.imageView.setVisibility(View.VISIBLE);
		} else {
			holder.overlayView.setVisibility(View.VISIBLE);
			holder.imageView.setVisibility(View.VISIBLE);
		}
		return view;
	}

}
