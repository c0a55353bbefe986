/*
 * Decodes the product pictures listed in Constant.list_product from local file paths into the
 * bitmaps array. It then shows them in a CoverFlow that it builds in code and sets as the whole
 * content view. Long presses go to ScanPicLongClickListener, and makeView supplies the ImageViews
 * a ViewSwitcher would ask for.
 */
package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.R;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.weizhic.base.RootActivity;
import com.cn.talvivex.weizhic.view.widget.CoverFlow;

public class ScanPicActivity extends RootActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener,
		ViewSwitcher.ViewFactory {
	private Bitmap cachedBitmap;
	private int imageIds[] = {
			R.drawable.plugin1_bg,
			R.drawable.plugin1_bg,
			R.drawable.plugin1_bg,
			R.drawable.plugin1_bg,
			R.drawable.plugin1_bg,
			R.drawable.plugin1_bg,
			R.drawable.plugin1_bg,
			R.drawable.plugin1_bg,
	};  
	/**
	 * Sized when the activity object is constructed, so Constant.list_product must be non-null
	 * then. It must also not grow before onCreate's loop, which indexes by the list's current
	 * size.
	 */
	Bitmap[] bitmaps = new Bitmap[Constant.list_product.size()];
	/**
	 * Public so other code holding this activity can reach the same long-click listener that is
	 * attached to the CoverFlow.
	 */
	public AdapterView.OnItemLongClickListener itemLongClickListener = new ScanPicLongClickListener(
			this);

	@Override
	public View makeView() {
		ImageView v = new ImageView(this);
		v.setBackgroundColor(0xFF000000);
		v.setScaleType(ImageView.ScaleType.FIT_CENTER);
		v.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		return v;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 按宽 400 缩放解码每张商品图片
		for (int i = 0; i < Constant.list_product.size(); i++) {
			String urlString = Constant.list_product.get(i).getUrl();
			Bitmap[] temp = bitmaps;
			Bitmap mcachedBitmap = cachedBitmap;
			BitmapFactory.Options mOptions = new BitmapFactory.Options();
			// The first decodeFile call only reads the picture's dimensions into outWidth and
			// outHeight and returns no pixels.
			mOptions.inJustDecodeBounds = true;
			mOptions.inPreferredConfig = Bitmap.Config.RGB_565;
			mOptions.inPurgeable = true;
			mOptions.inInputShareable = true;
			mOptions.inSampleSize = 4;
			BitmapFactory.decodeFile(urlString, mOptions);
			int w = 400; 
			// Integer arithmetic keeps the aspect ratio at width 400: a 1200×1600 source gives
			// 1600*400/1200 = 533. This needs a nonzero outWidth, or it throws
			// ArithmeticException.
			int h = mOptions.outHeight * 400 / mOptions.outWidth; 
			// outWidth and outHeight are output fields that the next decode overwrites. The
			// decoded size comes from inSampleSize 4, so 1200×1600 decodes to about 300×400.
			mOptions.outWidth = w;
			mOptions.outHeight = h;
			mOptions.inJustDecodeBounds = false;
			// temp aliases bitmaps, so this fills bitmaps[i]. decodeFile returns null for a path
			// it cannot decode.
			temp[i] = BitmapFactory.decodeFile(urlString, mOptions);
		}
		CoverFlow coverFlow;
		coverFlow = new CoverFlow(this);
		coverFlow.setAdapter(new ScanPicGalleryAdapter(this, this));
		coverFlow.setAdapter(new ScanPicGalleryAdapter(this, this)); 
		// Gallery animations run for 5000 ms.
		coverFlow.setAnimationDuration(5000);
		coverFlow.setOnItemClickListener(this);
		coverFlow.setOnItemLongClickListener(itemLongClickListener);

		// The CoverFlow replaces any layout as the activity's whole content view.
		setContentView(coverFlow);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
