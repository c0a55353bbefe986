/*
 * Previews a shop's details before submission, reading every value from the shared
 * UpdateShopRequest instance rather than from the network. onCreate runs initViews, which loads
 * the introduction, finds views, loads the shop image into two image views and records the screen
 * width. It then runs fillData, which fills the text fields and amenity rows and calls
 * setupPreview, and finally bindListeners. The introduction is split between rightText beside the
 * image and bottomText below it: setupPreview makes a first estimate, and when the text is longer
 * it registers a TextFitListener as a pre-draw listener on mainImage.
 */
package com.cn.talvivex.weizhic.manager;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.request.UpdateShopRequest;

public class PreNewShopFrag extends BaseActivity{

	private ImageView backImage;
	private ImageView oneImage;
	
	private TextView shopNameText;
	private TextView phoneText;
	private TextView averageText;
	private TextView openTimeText;
	private TextView shopInfoText;
	private TextView addInfoText;
	private Button submitButton;
	private ImageLoader imageLoader;
	private LinearLayout useCardLayout;
	private LinearLayout parkLayout;
	private LinearLayout wifiLayout;
	private LinearLayout reserveLayout;
	private TextView swCardText;
	private TextView parkText;
	private TextView netText;
	private TextView disText;
	
	TextView rightText;
	TextView bottomText;
	ImageView mainImage;
	boolean measured = false;
	int screenWidth = 0;
	/**
	 * Number of introduction characters placed in rightText; layoutText estimates it, expandFit
	 * grows it, and layoutText then trims it.
	 */
	int visibleCharCount = 0;

	/**
	 * Pixel width budget for the side text: the estimated character count times textSize.
	 */
	float availableWidth = 0;
	float textSize = 0;

	/**
	 * Measures text widths in expandFit; its text size is set in setupPreview before the pre-draw
	 * listener is added.
	 */
	Paint measurePaint = new Paint();

	String introduction = "";

@Override
public void onBackKeyPressed() {
	removeActivity(PreNewShopFrag.this);
}

	/**
	 * Estimates how many characters fit beside an image of the given size.
	 */
	private void computeFitCount(int imageWidth, int imageHeight) {
		// Rows beside the image, rounded up: a 200 px image with 45 px lines gives ceil(4.44) = 5
		// rows.
		int rowCount = (int) Math
				.ceil((double) imageHeight / rightText.getLineHeight());
		// Width left for one row after the image, the view's horizontal padding and a fixed 60 px
		// margin, e.g. 720 - 200 - 0 - 0 - 60 = 460.
		float availableWidthOneLine = screenWidth - imageWidth
				- rightText.getPaddingLeft() - rightText.getPaddingRight()
				- 60;
		textSize = rightText.getTextSize();
		// Assumes each character is textSize wide: 460 / 40 truncates to 11 per row, and 11 times
		// 5 rows gives 55.
		visibleCharCount = rowCount * (int) (availableWidthOneLine / textSize);
		
	}

	/**
	 * Fills the text beside the image and puts the rest below it.
	 */
	final void layoutText(int imageWidth, int imageHeight) {
		int rowHeight = rightText.getLineHeight();
		int rowCount = (int) Math.ceil((double) imageHeight / rowHeight);
		float availableWidthOneLine = screenWidth - imageWidth
				- rightText.getPaddingLeft() - rightText.getPaddingRight()
				- 60;
		Log.i("TAG","屏幕的宽度"+screenWidth+"图片的宽度"+imageWidth+"TextView距离左右的距离"+rightText.getPaddingLeft());
		visibleCharCount = ((int) (availableWidthOneLine / textSize))
				* rowCount;

		// Turns the character estimate back into a width budget for expandFit, e.g. 55 * 40 = 2200
		// px.
		availableWidth = visibleCharCount * textSize;
		expandFit();
		rightText.setText(introduction.substring(0, visibleCharCount));

		// The estimate can still overflow once the TextView wraps the text, so characters are
		// removed one at a time until it spans no more than rowCount lines.
		while (rightText.getLineCount() > rowCount) {
			visibleCharCount--;
			rightText.setText(introduction.substring(0, visibleCharCount));
		}
		// Top padding fills the gap between the last full row and the bottom of the image, e.g. 45
		// * 5 - 200 = 25 px, so the bottom text continues below the side rows.
		bottomText.setPadding(0, rowHeight * rowCount - imageHeight, 0, 0);
		bottomText.setText(introduction.substring(visibleCharCount));
	}

	private void expandFit() {
		// Clamps first so substring never runs past the end of the introduction.
		if (visibleCharCount > introduction.length()) {
			visibleCharCount = introduction.length();
		}
		Log.i("TAG","tu'wen" + visibleCharCount);
		String str = introduction.substring(0, visibleCharCount);

		float myTesWith = measurePaint.measureText(str);
		// Characters assumed to fit in the width left over; a 2200 px budget with a measured 1800
		// px prefix and size 40 gives 10 more.
		int moreCharCount = (int) ((availableWidth - myTesWith) / textSize);

		// Recursion stops once no whole character fits or the whole introduction is already taken;
		// each recursive call adds at least one character, so the depth is bounded by the text
		// length.
		if (moreCharCount > 0 && visibleCharCount < introduction.length()) {
			
			visibleCharCount = visibleCharCount + moreCharCount;
			expandFit();

		}
	}

	protected void initViews() {
		// Must be read before fillData, whose setupPreview compares its length.
		introduction = UpdateShopRequest.getInstance().getIntroduction();
		swCardText = (TextView) findViewById(R.id.tvSwcard);
		parkText= (TextView) findViewById(R.id.tvPark);
		netText= (TextView) findViewById(R.id.tvNet);
		disText= (TextView) findViewById(R.id.tvdis);
		shopInfoText = (TextView) findViewById(R.id.tvShopInfo);
		addInfoText = (TextView) findViewById(R.id.favor_detail_shop_addinfo);
		shopInfoText.setText("预览");
		backImage = (ImageView) findViewById(R.id.titlebar_shop_info_back);
		averageText = (TextView) findViewById(R.id.average);
		openTimeText = (TextView) findViewById(R.id.opentime);
		oneImage = (ImageView) findViewById(R.id.one);
		shopNameText = (TextView) findViewById(R.id.favor_detail_shop_name);
		phoneText = (TextView) findViewById(R.id.shop_phone);
		imageLoader = IApplication.getInstance().getImageLoader();
		useCardLayout=(LinearLayout) findViewById(R.id.linear_usecard);
		parkLayout=(LinearLayout) findViewById(R.id.linear_park);
		wifiLayout=(LinearLayout) findViewById(R.id.linear_wifi);
		reserveLayout=(LinearLayout) findViewById(R.id.linear_reserve);
		
		submitButton = (Button) findViewById(R.id.submit);
		mainImage = (ImageView) findViewById(R.id.shop_detail_main_img);
		String shopImg = UpdateShopRequest.getInstance().getShop_img();
		if (shopImg.contains("http://")) {
			imageLoader.displayImage(shopImg, mainImage);
			imageLoader.displayImage(shopImg, oneImage);
		} else {
			imageLoader.displayImage("file:/" + shopImg, mainImage);
			imageLoader.displayImage("file:/" + shopImg, oneImage);
		}
		rightText = (TextView)findViewById(R.id.test_tv_right);
		bottomText = (TextView)findViewById(R.id.test_tv_bottom);
		// Screen width feeds the row width calculations in computeFitCount and layoutText.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
	}

	protected void bindListeners() {
		backImage.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	public void setupPreview() {
		// Estimates the fit for a fixed 200 by 200 image before real view sizes are known.
		computeFitCount(200, 200);
		// A shorter introduction fits entirely beside the image, so bottomText is left untouched.
		if (introduction.length() < visibleCharCount) {
			rightText.setText(introduction);
		} else {
			// measurePaint must use the same size as rightText so expandFit's measured widths
			// match what the view draws.
			textSize = rightText.getTextSize();
			measurePaint.setTextSize(textSize);
			mainImage.getViewTreeObserver()
					.addOnPreDrawListener(new TextFitListener(this));
		}
	}

	protected void fillData() {
		setupPreview();
		shopNameText.setText(UpdateShopRequest.getInstance().getBusshopname());
		phoneText.setText(UpdateShopRequest.getInstance().getTelphone());
		averageText.setText(""+UpdateShopRequest.getInstance().getAverage()+" 元");
		addInfoText.setText(UpdateShopRequest.getInstance().getBusshopaddr());
		openTimeText
				.setText("( " + UpdateShopRequest.getInstance().getShoptime() + " )");
		String park=UpdateShopRequest.getInstance().getPark();
		String tel_destine=UpdateShopRequest.getInstance().getTel_destine();
		String sw_card=UpdateShopRequest.getInstance().getSw_card();
		String net_play=UpdateShopRequest.getInstance().getNet_play();
		// Only the exact string "1" enables a row; any other value, null included, sets the row's
		// negative label and disables it. The same rule applies to all four rows.
		if("1".equals(sw_card)){
			useCardLayout.setEnabled(true);
		}else{
			swCardText.setText("不可刷卡");
			useCardLayout.setEnabled(false);
		}
		if("1".equals(park)){
			parkLayout.setEnabled(true);
		}else{
			parkText.setText("不可停车");
			parkLayout.setEnabled(false);
		}
		if("1".equals(net_play)){
			wifiLayout.setEnabled(true);
		}else{
			netText.setText("不可上网");
			wifiLayout.setEnabled(false);
		}
		if("1".equals(tel_destine)){
			reserveLayout.setEnabled(true);
		}else{
			disText.setText("不可预定");
			reserveLayout.setEnabled(false);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.titlebar_shop_info_back:
			onBackKeyPressed();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prenewshop);
		initViews();
		fillData();
		bindListeners();
	}
}
