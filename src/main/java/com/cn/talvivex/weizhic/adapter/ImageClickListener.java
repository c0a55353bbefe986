/*
 * Opens ViewPagerActivity with the adapter's image URLs and the index of the tapped image, so the
 * pager can start at the picture that was clicked.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Intent;
import android.view.View;

import com.cn.talvivex.weizhic.shop.ViewPagerActivity;

final class ImageClickListener implements View.OnClickListener {
	final ImageAdapter adapter;
	private final int position;

	ImageClickListener(ImageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 拼出所有大图地址
		String[] imgUrlArray = new String[adapter.images.size()];
		for (int i = 0; i < imgUrlArray.length; i++) {
			String url = adapter.images.get(i).getUrl();
			// Every "/s/" in a URL becomes "/b/", so "x/s/1.jpg" becomes "x/b/1.jpg"; a null URL
			// stays null.
			imgUrlArray[i] = url == null ? null : url.replace("/s/", "/b/");
		}
		Intent intent = new Intent(adapter.context, ViewPagerActivity.class);
		intent.putExtra("img_url", imgUrlArray);
		intent.putExtra("img_position", position);
		adapter.context.startActivity(intent);
	}
}
