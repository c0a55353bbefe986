/*
 * Shows a horizontal strip of shop images built from a comma-separated list passed in the intent.
 * Each piece becomes one GetShopImgBean, the list goes to a ShopImageAdapter, and both the back
 * key and the back layout close the screen.
 */
package com.cn.talvivex.weizhic.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.adapter.ShopImageAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.GetShopImgBean;
import com.cn.talvivex.weizhic.view.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class HorizontalListViewActivity extends BaseActivity {

	private HorizontalListView imageList;
	private ShopImageAdapter imageAdapter;
	private List<GetShopImgBean> images;
	private LinearLayout backLayout;

	@Override
	public final void onBackKeyPressed() {
		removeActivity(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back:
			removeActivity(this);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_horizontal_listview);
		Intent intent = getIntent();
		// The extra named "shopid" holds the comma-separated image entries here, not a shop id; it
		// must not be null, because split is called on it directly.
		String shopImages = intent.getStringExtra("shopid");
		images = new ArrayList<GetShopImgBean>();
		imageList = (HorizontalListView) findViewById(R.id.listview);
		backLayout = (LinearLayout) findViewById(R.id.layout_back);
		// String.split drops trailing empty strings, so "a,b," gives two entries, while an empty
		// extra gives a single empty entry.
		String[] imagesArray = shopImages.split(",");
		for (int i = 0; i < imagesArray.length; i++) {
			GetShopImgBean shopImgBean = new GetShopImgBean();
			shopImgBean.setImage(imagesArray[i]);
			images.add(shopImgBean);
		}
		// The adapter is filled before it is attached to the list.
		imageAdapter = new ShopImageAdapter(HorizontalListViewActivity.this);
		imageAdapter.setShopImages(images);
		imageList.setListAdapter(imageAdapter);
		backLayout.setOnClickListener(this);
	}
}
