/*
 * Screen for buying broadcast days, opened from BroadcastPublishActivity with the daily price and
 * the purchase count as extras. onCreate reads both extras, binds the views, wires the back and
 * pay clicks and the payment-type radio group, and shows the price per day. onClick here handles
 * only the back icon; other clicks reach only super.onClick.
 */
package com.cn.talvivex.weizhic.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;

public class BroadcastBuyDaysActivity extends BaseActivity {
	private ImageView backIcon;
	private TextView priceText;
	private EditText amountEdit;
	private TextView validityText;
	private Button submitButton;
	/**
	 * Both values stay -1 when the caller did not put the matching extra.
	 */
	private int broadcastPrice = -1;
	private int isFirst = -1;
	/**
	 * Starts as AliPay; it is package-private, so same-package classes such as the radio group
	 * listener below can read or change it.
	 */
	PayType payType = PayType.AliPay;
	private RadioGroup.OnCheckedChangeListener checkedListener = new BroadcastPayTypeListener(this);

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_icon:
			removeActivity(this);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903054);
		broadcastPrice = getIntent().getIntExtra("broadcast_price", -1);
		isFirst = getIntent().getIntExtra("isFirst", -1);
		this.backIcon = ((ImageView) findViewById(R.id.back_icon));
		this.amountEdit = ((EditText) findViewById(R.id.et_amount));
		// validityText is bound to txt_price, and it is the view that shows the per-day price
		// below; priceText (txt_real_price) is not set in this class.
		this.validityText = ((TextView) findViewById(R.id.txt_price));
		this.priceText = ((TextView) findViewById(R.id.txt_real_price));
		this.submitButton = ((Button) findViewById(R.id.btn_pay));

		this.backIcon.setOnClickListener(this);
		this.submitButton.setOnClickListener(this);
		((RadioGroup) findViewById(R.id.pay_select_layout)).setOnCheckedChangeListener(checkedListener);
		// A price of 5 gives "5元/天"; a zero, negative or missing price leaves the text unset.
		if (broadcastPrice > 0) {
			String text = new StringBuilder(String.valueOf(broadcastPrice))
					.append("元/天").toString();
			this.validityText.setText(text);
		}
	}
}
