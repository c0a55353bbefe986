/*
 * PagerAdapter that turns each URL in its array into a PhotoView page and loads the image into it
 * with the owning activity's loader and options.
 */
package com.cn.talvivex.weizhic.shop;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.uk.co.senab.photoview.PhotoView;

final class ViewPagerAdapter extends PagerAdapter {

	/**
	 * Starts empty, so getCount is 0 until setImageUrls supplies the array.
	 */
	private String[] imageUrls = new String[0];
	final ViewPagerActivity activity;

	ViewPagerAdapter(ViewPagerActivity viewpageractivity) {
		activity = viewpageractivity;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) { 
		// Removes the view that instantiateItem returned for this page.
		container.removeView((View)object);
	}

	@Override 
	public final int getCount() {
		return imageUrls.length;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, final int position) { 
		PhotoView localPhotoView = new PhotoView(container.getContext());
		// The image loads asynchronously into the view, so the page is added and returned before
		// the image arrives.
		activity.imageLoader.displayImage(imageUrls[position], localPhotoView, activity.displayOptions);
		container.addView(localPhotoView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		return localPhotoView;
	}

	@Override
	public final boolean isViewFromObject(View arg0, Object arg1) {
		// Pages are keyed by the view itself, which is why instantiateItem returns the PhotoView.
		return arg0 == arg1;
	}

	public final void setImageUrls(String[] urls) {
		// Stores the given array itself. Replacing it after the pager is set needs
		// notifyDataSetChanged before the pager sees the new count.
		imageUrls = urls;
	}


}
