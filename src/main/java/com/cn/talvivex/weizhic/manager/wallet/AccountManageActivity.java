/*
 * Shows the bound bank name and a masked account number, passed in by the caller as the "bankname"
 * and "bankaccount" extras. It lets the user go back or start rebinding through
 * WalletBindingAccountActivity. initData relies on setupLayout having already read the extras; a
 * missing extra is shown as empty text.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;

public class AccountManageActivity extends WalletBaseActivity
{
	private ImageView backButton;
	
	private TextView bankNameView;
	private TextView accountView;
	private Button rebindButton;
	private String bankName;
	private String bankAccount;
	
	@Override
	final void setupLayout()
	{
		setContentView(R.layout.activity_mywallet_account_manage);
		bankName = getIntent().getStringExtra("bankname");
		bankAccount = getIntent().getStringExtra("bankaccount");
	}
	
	@Override
	final void bindViews()
	{
		backButton = (ImageView)findViewById(R.id.order_back);

		bankNameView = (TextView)findViewById(R.id.btnBandbankname);
		accountView = (TextView)findViewById(R.id.tvBandbd);
		rebindButton = (Button)findViewById(R.id.btnbdReBankNo);
	}

	@Override
	final void bindListeners()
	{
		backButton.setOnClickListener(this);
		rebindButton.setOnClickListener(this);
	}
	
	@Override
	final void initData()
	{
		String name = TextUtils.isEmpty(bankName) ? "": bankName;
		String number = TextUtils.isEmpty(bankAccount) ? "" : bankAccount;
		// Mask the digits after the first eight
		String account = number.length()> 8 ? new StringBuilder(number.substring(0, 8)).append("****").append(number.substring(Math.min(12, number.length()))).toString()
                : number;
		// Example: "1234567890123456" shows as "12345678****3456". A 10-digit number shows its
		// first eight digits followed by "****", because the tail starts at min(12, length). Eight
		// or fewer digits are shown unmasked.
		bankNameView.setText(name);
		accountView.setText(account);
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch(v.getId())
		{
		case R.id.order_back:
			removeActivity(this);
			break;
		case R.id.btnbdReBankNo:
			Intent intent = new Intent(this, WalletBindingAccountActivity.class);
			startActivity(intent);
			removeActivity(this);
			break;
		}
	}
}
