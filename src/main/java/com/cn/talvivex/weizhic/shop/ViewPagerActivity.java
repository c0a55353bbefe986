/*
 * Full-screen image viewer. The intent supplies the image URLs and a start index. ViewPagerAdapter
 * builds a zoomable view per page and loads its image through the shared image loader with this
 * activity's display options. ViewPagerPageListener keeps the "n/total" indicator current as pages
 * change. Back key and back button both close the activity.
 */
package com.cn.talvivex.weizhic.shop;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * @description 这个是带序列号的viewPager，用于显示大图，拖动来显示之前或以后的图片
 */
public class ViewPagerActivity extends BaseActivity {

	private ViewPager viewPager = null;// viewPager
	private ImageView backButton = null;// 返回按钮
	private TextView titleView;
	ViewPagerAdapter imageAdapter;
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * The adapter reads imageLoader and displayOptions from this activity for every page it
	 * builds.
	 */
	DisplayImageOptions displayOptions = IApplication.getPlainOptions();
	TextView pageIndicator;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_image);
		// The start index defaults to 0 when the intent has no "img_position".
		String[] imageUrls = getIntent().getStringArrayExtra("img_url");
		int imagePostion = getIntent().getIntExtra("img_position", 0);
		viewPager = (ViewPager) findViewById(R.id.photo_view_pager);
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.title_name);
		titleView.setText("");
		pageIndicator = (TextView) findViewById(R.id.pager_indicator);

		imageAdapter = new ViewPagerAdapter(this);
		// URLs must be set before setAdapter, so that getCount reflects them when the pager first
		// asks.
		imageAdapter.setImageUrls(imageUrls);
		viewPager.setAdapter(imageAdapter);

		backButton.setOnClickListener(this);
		viewPager.setOnPageChangeListener(new ViewPagerPageListener(this));
		viewPager.setCurrentItem(imagePostion);
		// The indicator is 1-based: start index 2 with 5 URLs shows "3/5".
		pageIndicator.setText(new StringBuilder(String.valueOf(imagePostion + 1) ).append("/").append(imageAdapter.getCount()).toString());
	}

	@Override
	public final void onBackKeyPressed() {
		super.onBackKeyPressed();
		// After the base handling, this activity removes itself through BaseActivity.
		removeActivity(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.iv_back:
				// The back button runs the same path as the hardware back key.
				onBackKeyPressed();
				break;

			default:
				break;
		}
	}

}
