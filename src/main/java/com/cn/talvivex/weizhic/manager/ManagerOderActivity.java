/*
 * Handles the in-store consumption menu: a back icon closes the screen, and two tiles open the
 * booking page and the consumed-order list. onClick runs the base handler first, then acts on the
 * id of the tapped view.
 */
package com.cn.talvivex.weizhic.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.activity.BookingPageActivity;
import com.cn.talvivex.weizhic.activity.ConsumedOrderActivity;
import com.cn.talvivex.weizhic.base.BaseActivity;

/**
 * 到店消费界面<br/>
 */
public class ManagerOderActivity extends BaseActivity {

	private ImageView backButton;
	private RelativeLayout bookingLayout;
	private RelativeLayout consumedLayout;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.act_order_back:
			removeActivity(ManagerOderActivity.this);
			break;
		case R.id.act_managerpage_booking_rela:
			Intent bookingIntent = new Intent(ManagerOderActivity.this, BookingPageActivity.class);
			startActivity(bookingIntent);
			break;
		case R.id.act_managerpage_consumed_rela:
			Intent consumedIntent = new Intent(ManagerOderActivity.this, ConsumedOrderActivity.class);
			startActivity(consumedIntent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_manager_order);

		// onCreate wires all three views to this activity, which is why onClick switches on these
		// same ids.
		backButton = (ImageView) findViewById(R.id.act_order_back);
		bookingLayout = (RelativeLayout) findViewById(R.id.act_managerpage_booking_rela);
		consumedLayout = (RelativeLayout) findViewById(R.id.act_managerpage_consumed_rela);

		backButton.setOnClickListener(this);
		bookingLayout.setOnClickListener(this);
		consumedLayout.setOnClickListener(this);

	}

}
