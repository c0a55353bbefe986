/*
 * Collects a proof photo while showing the name and address passed in, then moves on to
 * YanZhengActivity once resultPath is set. The retake button opens an ImagePickerDialog with a
 * TweetPubPickListener. openGallery starts the gallery with request 0 and takePhoto starts the
 * camera with request 110. Every successful result is passed with its request code to a
 * TweetPubImageThread, along with a TweetPubHandler. resultPath decides whether next proceeds and
 * whether the back key returns a result, and the temp_message store entry is removed on destroy.
 */
package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.R;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.request.RegisterRequest;
import com.cn.talvivex.weizhic.utils.ConfigStore;
import com.cn.talvivex.weizhic.utils.DisplayUtil;
import com.cn.talvivex.weizhic.utils.ImageSaver;
import com.cn.talvivex.weizhic.view.ImagePickerDialog;

import java.io.File;

public class TweetPub extends BaseActivity{
	
	ImageView photoView;
	
	private Button retakeButton;
	private ImageView backButton;
	private TextView nextButton;
	
	private TextView titleText;
	
	private TextView hintOne;
	private TextView hintTwo;
	
	private TextView nameText;
	private TextView addrText;
	
	File photoFile;
	
	ImagePickerDialog actionSheet;
	
	String photoPath;
	String tempPath;
	
	//退出页面时清除的缓存键
	String tempMessageKey = "temp_message";
	
	String resultPath = "";
	
	private String name;
	private String addr;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_what_for_card);
		
		// mode is reused to hold the value DisplayUtil.getScreenWidth returns, which overwrites
		// its initial 0.
		mode = DisplayUtil.getScreenWidth(TweetPub.this);
		
		name = getIntent().getStringExtra("name");
		addr = getIntent().getStringExtra("addr");
		
		photoView = (ImageView) findViewById(R.id.what_for_image);
		retakeButton = (Button) findViewById(R.id.retake_button);
		backButton = (ImageView) findViewById(R.id.head_left_imageview);
		nextButton = (TextView) findViewById(R.id.head_complete);
		titleText = (TextView) findViewById(R.id.head_center_textview);
		
		hintOne = (TextView) findViewById(R.id.hint_1_textview);
		hintTwo = (TextView) findViewById(R.id.hint_2_textview);
		
		nameText = (TextView) findViewById(R.id.textview_erweima);
		addrText = (TextView) findViewById(R.id.textview_shuoming);
		
		titleText.setText("证明照片");
		nameText.setText(name);
		addrText.setText(addr);
		retakeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Constant.renlingsuccess is shared static state. When it equals "1", returning to this
		// screen closes it. It must not be null, since equals is called on it.
		if (Constant.renlingsuccess.equals("1")) {
			finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Removes the temp_message entry from ConfigStore whenever the activity is destroyed.
		ConfigStore.getInstance(TweetPub.this).remove(tempMessageKey);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The hardware back key returns resultPath when it is set, while the header back
			// clears the stored licence photo and returns nothing.
			if (!"".equals(resultPath)) {
				Intent intent = new Intent();
				intent.putExtra("result", resultPath);
				setResult(RESULT_OK,intent );
			}
			finish();
			return true ;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Switches to the after-photo state by hiding both hints and relabelling the retake button.
	 */
	public final void resetPhotoState() {
		hintOne.setVisibility(View.GONE);
		hintTwo.setVisibility(View.GONE);
		retakeButton.setText("重新拍照");
	}
	
	int mode = 0;
	
	public final void openGallery() {
		Intent intent = new Intent(this,GallerySingleChoiceActivity.class);
		startActivityForResult(intent, 0);
	}
	
	public final void takePhoto() {
		// With EXTRA_OUTPUT set, the camera writes to this path and the returned Intent may be
		// null, so photoPath, not data, is where the image ends up.
		photoPath = ImageSaver.getImageDir();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri uri = Uri.fromFile(new File(photoPath));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		intent.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		startActivityForResult(intent, 110);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Cancelled results are ignored. Successful ones pass the request code and data
			// unchanged to the thread, so camera (110) and gallery (0) are not told apart here.
			TweetPubHandler photoHandler = new TweetPubHandler
					(this);
			TweetPubImageThread imageThread = new TweetPubImageThread
					(TweetPub.this, requestCode, data, photoHandler);
			
			imageThread.start();
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_left_imageview:
			RegisterRequest.getInstance().setShop_photo_license("");
			finish();
			break;
		case R.id.retake_button:
			actionSheet = new ImagePickerDialog(TweetPub.this);
			actionSheet.show(retakeButton);
			actionSheet.setListener(new TweetPubPickListener(TweetPub.this));
			break;
		case R.id.head_complete:
			// TextUtils.isEmpty treats null and empty alike. Next opens YanZhengActivity without
			// finishing this screen, which onResume later closes if the success flag is "1".
			if (TextUtils.isEmpty(resultPath)) {
				showToast("请您先拍照");
			} else {
				startActivity(new Intent(TweetPub.this,YanZhengActivity.class));
			}
			
			break;
		}
		
	}
}
