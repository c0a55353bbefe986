/*
 * Shows one system message whose title and body arrive as the "title" and "content" Intent extras;
 * the back button closes the screen through removeActivity.
 */
package com.cn.talvivex.weizhic.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;

/**
 * 系统消息详情界面
 */
public class SystemMessageDetailFrage extends BaseActivity {
	/** 返回按钮、标题、内容 */
	private ImageView backButton;
	private TextView titleView, contentView;
	private String title, content;

	@Override
	public void onClick(View v) {
		// Only the back-button id is acted on, and the base class's onClick is not called here.
		switch (v.getId()) {
		case 2131100219: // 返回按钮
			removeActivity(this);
            break;
		}
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_systemmessagedetail_frag);

		// Both extras are read once at creation and only used to fill the two text views.
		title = getIntent().getStringExtra("title");
		content = getIntent().getStringExtra("content");

		titleView = (TextView) findViewById(R.id.tv_smd_title);
		contentView = (TextView) findViewById(R.id.tv_smd_content);
		backButton = (ImageView) findViewById(2131100219);


		backButton.setOnClickListener(this);

		titleView.setText(title);
		contentView.setText(content);
	}

	
}
