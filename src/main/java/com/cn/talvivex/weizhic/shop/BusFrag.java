/*
 * Shows a plain screen titled 公交信息 whose body is the text passed in the param intent extra, with a
 * back button that finishes the activity.
 */
package com.cn.talvivex.weizhic.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;

public class BusFrag extends BaseActivity {

	private ImageView backButton;
	private TextView busInfoText;
	private TextView titleText;
	private String busInfo;

	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.title_btn_left);
		busInfoText = (TextView) findViewById(R.id.tvBusinfo);
		titleText = (TextView) findViewById(R.id.title_text);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText("公交信息");
		busInfoText.setText(busInfo);
	}

	protected void bindListeners() {
		backButton.setOnClickListener(this);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		default:
			break;
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra is read before initViews so the text is ready when it is shown; a missing
		// extra gives null, which leaves the text view empty.
		busInfo = getIntent().getStringExtra("param");
		// The layout must be set before initViews, because that method looks up views in it.
		setContentView(R.layout.businfo);
		initViews();
		bindListeners();
	}
}
