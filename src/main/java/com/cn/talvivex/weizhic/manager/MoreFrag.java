/*
 * Shows a menu screen with three rows and a title-bar image: the rows open a feedback screen, an
 * external web page through an ACTION_VIEW intent, and a user agreement screen, and the image
 * closes the screen. onCreate inflates the layout, then initViews looks up the views and
 * bindListeners registers the activity itself as their click listener. That order matters because
 * bindListeners dereferences the fields initViews fills. onClick dispatches on the clicked view's
 * id.
 */
package com.cn.talvivex.weizhic.manager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;

public class MoreFrag extends BaseActivity {
	
	RelativeLayout feedbackLayout;
	RelativeLayout appStoreLayout;
	RelativeLayout agreementLayout;
	ImageView backImage;
	@Override
	public void onBackKeyPressed() {
		finishActivity(MoreFrag.this);
	}

	protected void initViews() {
		feedbackLayout = (RelativeLayout) findViewById(R.id.more_rl1);
		appStoreLayout = (RelativeLayout) findViewById(R.id.more_rl2);
		agreementLayout = (RelativeLayout) findViewById(R.id.more_rl3);
		backImage = (ImageView) findViewById(R.id.titlebar_more_back);
	}

	protected void bindListeners() {
		feedbackLayout.setOnClickListener(this);
		appStoreLayout.setOnClickListener(this);
		agreementLayout.setOnClickListener(this);
		backImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.more_rl1:
			Intent intentFeed=new Intent(MoreFrag.this,FeedBackFrag.class);
			startActivity(intentFeed);
			break;
		case R.id.more_rl2:
			// The parsed web address is handed to the system, which picks the app that handles
			// ACTION_VIEW for it.
			Uri uri = Uri.parse("http://zhushou.360.cn/detail/index/soft_id/1751070");  
			Intent intent = new Intent(Intent.ACTION_VIEW, uri );  
			startActivity(intent); 
			break;
		case R.id.more_rl3:
			Intent intentUA=new Intent(MoreFrag.this,UserAgreeeFrag.class);
			startActivity(intentUA);
			break;
		case R.id.titlebar_more_back:
			// The title-bar image reuses the hardware back path so both close the screen the same
			// way.
			onBackKeyPressed();
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		initViews();
		bindListeners();
	}

}
