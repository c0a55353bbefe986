/*
 * Business-hours screen: it inflates the layout, looks up the back button and the start and end
 * time rows and labels, and registers the activity as click listener for the two time rows. Clicks
 * reach onClick, which passes them to the base class and reads the view id without acting on it.
 */
package com.cn.talvivex.weizhic.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;

/** 
 * 营业时间
 */
public class BusinessHoursActivity extends BaseActivity{
	private ImageView backButton;
	private RelativeLayout startTimeLayout, endTimeLayout;
	private TextView startTimeText, endTimeText;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		v.getId();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.business_hours_frag);

		backButton = (ImageView) findViewById(R.id.bus_back_layout);
		startTimeLayout = (RelativeLayout) findViewById(R.id.bus_start_layout);
		startTimeText = (TextView) findViewById(R.id.bus_start_text);
		endTimeLayout = (RelativeLayout) findViewById(R.id.bus_end_layout);
		endTimeText = (TextView) findViewById(R.id.bus_end_text);
		startTimeLayout.setOnClickListener(this);
		endTimeLayout.setOnClickListener(this);
	}
}
