/*
 * A variant of the proof-photo screen with two modes, chosen by the alim extra. With "1", it is a
 * step in a flow: the header button becomes next and needs Constant.img before opening
 * YanZhengActivity. Otherwise it previews the proof photo stored in ShopInfoActivity.shopInfo, and
 * the header button finishes through finishWithResult. Picking and capture follow TweetPub's
 * pattern, using TweetPubCallback, TweetPubImageHandler and TweetPub2ImageThread.
 */
package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.R;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.request.RegisterRequest;
import com.cn.talvivex.weizhic.utils.BitmapUtil;
import com.cn.talvivex.weizhic.utils.ImageSaver;
import com.cn.talvivex.weizhic.utils.Logger;
import com.cn.talvivex.weizhic.utils.StringUtils;
import com.cn.talvivex.weizhic.view.ImagePickerDialog;

import java.io.File;

public class TweetPub2 extends BaseActivity{
	
	ImageView photoView;
	
	private Button retakeButton;
	private ImageView backButton;
	private TextView nextButton;
	
	private TextView titleText;
	
	private TextView hintOne;
	private TextView hintTwo;
	private TextView hintThree;
	private TextView hintFour;
	private TextView hintFive;
	
	File photoFile;
	
	ImagePickerDialog actionSheet;
	
	String photoPath;
	
	String tempMessageKey = "temp_message";
	String tempPath;
	String resultPath = "";
	/**
	 * The empty default is replaced by getStringExtra, which yields null when alim is missing, and
	 * both onCreate and onClick call equals on it.
	 */
	private String flag="";
	
	int screenWidth = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_what_for_card);
		
		// Display.getWidth gives pixels; in this class the value is only logged.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		Logger.logInfo("屏幕的"+screenWidth);
		hintThree = (TextView) findViewById(R.id.textview_erweima);
		hintFour = (TextView) findViewById(R.id.textview_shuoming);
		hintFive = (TextView) findViewById(R.id.textview_shuoming2);
		// The name and address lines that TweetPub fills are hidden here, and hintFive stays until
		// a photo is shown.
		hintThree.setVisibility(View.GONE);
		hintFour.setVisibility(View.GONE);
		
		flag = getIntent().getStringExtra("alim");
		photoView = (ImageView) findViewById(R.id.what_for_image);
		retakeButton = (Button) findViewById(R.id.retake_button);
		nextButton = (TextView) findViewById(R.id.head_complete);
		backButton = (ImageView) findViewById(R.id.head_left_imageview);
		titleText = (TextView) findViewById(R.id.head_center_textview);
		
		hintOne = (TextView) findViewById(R.id.hint_1_textview);
		hintTwo = (TextView) findViewById(R.id.hint_2_textview);
		
		titleText.setText("证明照片");
		retakeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		
		if(flag.equals("1")){
			nextButton.setText("下一步");
			// Resource id 0 removes the button's background.
			nextButton.setBackgroundResource(0);
		}else{
			// Edit mode shows the stored proof photo if its file still exists, or a placeholder if
			// not. An empty path leaves the layout's default image.
			String path = ShopInfoActivity.shopInfo.getProve_photo();
			if (!StringUtils.isEmpty(path)) {
				File file = new File(path);
				// This local flag shadows the field, so the field keeps the alim value.
				boolean flag = file.exists();
				if(!flag){
					photoView.setImageResource(R.drawable.first_pic);
				}else{
					resetPhotoState();
					
					// resetPhotoState runs first, so the hints are hidden and next is visible
					// whenever a stored photo is shown.
					Bitmap bm = BitmapUtil.decodeFile(path);
					
					photoView.setImageBitmap(bm);
					photoView.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key always goes through finishWithResult, in both modes.
			finishWithResult();
			return true ;
		}
		return super.onKeyDown(keyCode, event);
	}

	public final void resetPhotoState() {
		hintFive.setVisibility(View.GONE);
		hintOne.setVisibility(View.GONE);
		hintTwo.setVisibility(View.GONE);
		retakeButton.setText("重新拍摄");
		nextButton.setVisibility(View.VISIBLE);
	}
	
	public final void openGallery() {
		Intent intent = new Intent(this,GallerySingleChoiceActivity.class);
		startActivityForResult(intent, 0);
	}
	
	public final void takePhoto() {
		// With EXTRA_OUTPUT set, the captured image ends up at photoPath, and the returned Intent
		// may be null.
		photoPath = ImageSaver.getImageDir();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri uri = Uri.fromFile(new File(photoPath));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		intent.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		startActivityForResult(intent, 110);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are processed, and the request code passed on lets camera (110)
		// and gallery (0) results be told apart.
		if (resultCode == RESULT_OK) {
			TweetPubImageHandler photoHandler = new TweetPubImageHandler
					(this);
			TweetPub2ImageThread imageThread = new TweetPub2ImageThread
					(TweetPub2.this, requestCode, data, photoHandler);
			
			imageThread.start();
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_left_imageview:
			// Header back clears the stored licence photo and returns nothing, unlike the back
			// key.
			RegisterRequest.getInstance().setShop_photo_license("");
			finish();
			break;
		case R.id.retake_button:
			actionSheet = new ImagePickerDialog(TweetPub2.this);
			actionSheet.show(retakeButton);
			actionSheet.setListener(new TweetPubCallback(TweetPub2.this));
			break;
		case R.id.head_complete:
			if(flag.equals("1")){
				// In flow mode the check is the shared Constant.img, not resultPath, and this
				// screen stays open beneath YanZhengActivity.
				if (Constant.img.equals("")) {
					showToast("请您先拍照");
				} else {
					startActivity(new Intent(TweetPub2.this,YanZhengActivity.class));
				}
			}else{
				finishWithResult();
			}
			break;
		}
		
	}
	
	private void finishWithResult() {
		// No result is set while resultPath is empty, so the caller then sees RESULT_CANCELED.
		if (!"".equals(resultPath)) {
			Intent intent = new Intent();
			intent.putExtra("result", resultPath);
			setResult(RESULT_OK,intent );
		}
		finish();
	}
}
