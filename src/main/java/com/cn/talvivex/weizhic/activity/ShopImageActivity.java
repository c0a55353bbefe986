/*
 * Shows or captures the shop photo and hands its path back to the caller. With a key extra, it
 * previews that existing file. Otherwise it shows a placeholder and capture prompts. The capture
 * button opens an ImagePickerDialog with a ShopImagePickListener. onActivityResult sends a 110
 * result through ImageClippingActivity and takes the cropped path from 101 or 300 results. The
 * path is kept in avatar and in the RegisterRequest singleton, and both done and the back key read
 * it when building the result.
 */
package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.R;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.request.RegisterRequest;
import com.cn.talvivex.weizhic.utils.BitmapUtil;
import com.cn.talvivex.weizhic.view.ImagePickerDialog;

public class ShopImageActivity extends BaseActivity{
	private ImageView backButton;
	private TextView doneButton;
	private ImageView mImageView;
	
	private TextView titleText;
	
	private ImageView cameraIcon;
	private ImageView galleryIcon;
	private TextView hintText;
	
	private Button captureButton;
	private ScrollView contentScroll;
	
	ImagePickerDialog actionSheet;
	/**
	 * Path of an existing shop photo. A null or empty value selects the capture-prompt layout.
	 */
	private String key = "";

	String imagePath;
	/**
	 * Stays empty until a 101 or 300 result delivers a path. Done and the back key set a result
	 * only once it is non-empty.
	 */
	private String avatar = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_image);
		
		key = getIntent().getStringExtra("key");
		backButton = (ImageView) findViewById(R.id.head_left_imageview);
		cameraIcon = (ImageView) findViewById(R.id.camera_icon);
		galleryIcon = (ImageView) findViewById(R.id.gallery_icon);
		mImageView = (ImageView) findViewById(R.id.image_change_image);
		hintText = (TextView) findViewById(R.id.hint_text);
		titleText = (TextView) findViewById(R.id.head_center_textview);
		doneButton = (TextView) findViewById(R.id.head_complete);
		captureButton = (Button) findViewById(R.id.button_capture);
		
		contentScroll = (ScrollView) findViewById(R.id.change_image_scrollview);
		contentScroll.setVerticalScrollBarEnabled(false);
		backButton.setOnClickListener(this);
		captureButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		
		titleText.setText("店铺照片");
		
		if (!TextUtils.isEmpty(key)) {
			doneButton.setVisibility(View.VISIBLE);
			cameraIcon.setVisibility(View.GONE);
			galleryIcon.setVisibility(View.GONE);
			hintText.setVisibility(View.GONE);
			captureButton.setText("重新拍摄");
			// decodeFile returns null for an unreadable path, which leaves the ImageView empty.
			Bitmap bitmap = BitmapFactory.decodeFile(key);
			mImageView.setImageBitmap(bitmap);
		} else {
			mImageView.setImageResource(R.drawable.me_portrait_default);
			doneButton.setVisibility(View.GONE);
			cameraIcon.setVisibility(View.VISIBLE);
			galleryIcon.setVisibility(View.VISIBLE);
			hintText.setVisibility(View.VISIBLE);
			captureButton.setText("开始拍照");
		}
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.head_left_imageview:
			// Leaving by the header back clears the stored shop photo and sets no result, unlike
			// the hardware back key, which keeps it.
			RegisterRequest.getInstance().setShop_photo("");
			finish();
			break;
		case R.id.button_capture:
			actionSheet = new ImagePickerDialog(this);
			actionSheet.show(mImageView);
			// The dialog is anchored on mImageView and reports the chosen option to
			// ShopImagePickListener.
			actionSheet.setListener(new ShopImagePickListener(ShopImageActivity.this));
			break;
		case R.id.head_complete:
			if (!"".equals(avatar)) {
				Intent intent = new Intent();
				// The value is read from RegisterRequest, which the 101 and 300 branches set to
				// the same path as avatar.
				intent.putExtra("result", RegisterRequest.getInstance().getShop_photo());
				setResult(RESULT_OK,intent );
			}
			finish();
			break;
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Any successful result reveals the done button, even for request codes the switch
			// ignores.
			doneButton.setVisibility(View.VISIBLE);
			switch (requestCode) {
				case 110:
					Intent intent=new Intent(ShopImageActivity.this,ImageClippingActivity.class);   
					// imagePath must already be set; compressAndSave runs on it before it goes to
					// ImageClippingActivity under i1, with 640 under i8, and that activity's
					// result returns as request 101.
					BitmapUtil.compressAndSave(ShopImageActivity.this, imagePath);
				   	intent.putExtra("i1", imagePath);
					intent.putExtra("i8", 640);
					startActivityForResult(intent,101);  
					break;
				case 101:
					if (data != null) {
						avatar = data.getStringExtra("i7");
						// The cropped path arrives under i7. It is decoded, scaled to 300 by 300
						// for display, and stored both in avatar and in RegisterRequest.
						Bitmap bm = BitmapUtil.scaleBitmap(BitmapFactory.decodeFile(avatar),300,300);
						mImageView.setImageBitmap(bm);
						RegisterRequest.getInstance().setShop_photo(avatar);
					}
					break;
				case 300:
						if (data != null) {
							// Handled exactly like the 101 branch.
							avatar = data.getStringExtra("i7");
							Bitmap bm = BitmapUtil.scaleBitmap(BitmapFactory.decodeFile(avatar),300,300);
							mImageView.setImageBitmap(bm);
							RegisterRequest.getInstance().setShop_photo(avatar);
						}
						break;
				default:
					break;
			}
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Mirrors the done button: a result is set only when a new photo was chosen, otherwise
			// the caller receives RESULT_CANCELED.
			if (!"".equals(avatar)) {
				Intent intent = new Intent();
				intent.putExtra("result", RegisterRequest.getInstance().getShop_photo());
				setResult(RESULT_OK,intent );
			}
			finish();
			return true ;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
