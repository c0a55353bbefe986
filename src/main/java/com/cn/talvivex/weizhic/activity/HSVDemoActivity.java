/*
 * Fills the mygallery LinearLayout with one image cell per address in the "img" intent extra, then
 * attaches a GalleryClickListener to the mygallery1 layout. onCreate splits the extra and calls
 * createImageItem once per address. createImageItem builds each cell and passes its address and
 * ImageView to imageLoader.a, along with the displayOptions shared by every cell.
 */
package com.cn.talvivex.weizhic.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.b.a.b.a.e_2;
import com.b.a.b.c.b_2;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.RootActivity;

public class HSVDemoActivity extends RootActivity {

	private LinearLayout galleryLayout;
	private RelativeLayout clickLayout;
	protected g_2 imageLoader = g_2.a();
	/**
	 * Built once per activity instance from the chained f_2 calls, then reused for every cell.
	 */
	private d_2 displayOptions = new f_2().a(R.drawable.default_img)
			.d(R.drawable.default_img).c(R.drawable.default_img)
			.a(new b_2(320)).a(e_2.EXACTLY).a();
	private String imageUrl = "";

	/**
	 * Wraps a 300x300 ImageView in a 320x280 LinearLayout that centres it vertically. LayoutParams
	 * takes these sizes as raw pixels, so cells are the same pixel size on every screen density.
	 */
	private View createImageItem(String path) {
		LinearLayout layout = new LinearLayout(getApplicationContext());
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(320, 280);
		layout.setLayoutParams(param);
		layout.setGravity(Gravity.CENTER_VERTICAL);

		ImageView image = new ImageView(getApplicationContext());
		ViewGroup.LayoutParams param_image = new ViewGroup.LayoutParams(300, 300);
		image.setLayoutParams(param_image);
		imageLoader.a(path, image, displayOptions);

		layout.addView(image);

		return layout;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hsv_demo);
		galleryLayout = (LinearLayout) findViewById(R.id.mygallery);
		clickLayout = (RelativeLayout) findViewById(R.id.mygallery1);

		// "img" holds one image address or several separated by commas
		imageUrl = getIntent().getStringExtra("img");
		// An empty extra adds no cells, and the click listener is still attached below.
		if (!imageUrl.equals("")) {
			// Example: "a,b," yields cells for a and b, because split drops trailing empty
			// strings. "a,,b" yields three cells, one of them with an empty path.
			if (imageUrl.contains(",")) {
				String[] imgs = imageUrl.split(",");
				for (String image : imgs) {
					galleryLayout.addView(createImageItem(image));
				}
			} else {
				galleryLayout.addView(createImageItem(imageUrl));
			}
		}

		clickLayout.setOnClickListener(new GalleryClickListener(this));
	}
}
