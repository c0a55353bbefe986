/*
 * Deletes one description image. It drops the image's uploaded URL from descImages, then removes
 * the path by index, which works because position is an int, and hands the shortened list back to
 * the adapter.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;

final class CouponImageDeleteListener implements View.OnClickListener {
	final CouponImageItemClickListener listener;
	private final int position;

	CouponImageDeleteListener(CouponImageItemClickListener l, int pos) {
		listener = l;
		position = pos;
	}

	@Override
	public final void onClick(View v) {
		String key = (String) listener.activity.imagePaths.get(position);
		if (listener.activity.descImages.containsKey(key)) {
			listener.activity.descImages.remove(key);
		}
		listener.activity.imagePaths.remove(position);
		listener.activity.imageAdapter
				.setImagePaths(listener.activity.imagePaths);
	}
}
