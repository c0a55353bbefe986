/*
 * Lets the user choose which document to certify with and opens WalletCertificationActivity for
 * it. The extra papers_type is 2 for ID card and 1 for business license, the same values as that
 * activity's TYPE_ID_CARD and TYPE_BUSINESS.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;

public class WalletBindingAccountActivity extends WalletBaseActivity {
	private ImageView backIcon;
	private TextView idCardButton, businessLicenseButton;

	@Override
	final void setupLayout() {
		setContentView(R.layout.wallet_binding_activity);
	}

	@Override
	final void bindViews() {
		backIcon = (ImageView) findViewById(R.id.back_btn);
		idCardButton = (TextView) findViewById(R.id.id_card_button);
		businessLicenseButton = (TextView) findViewById(R.id.business_license_button);
	}

	@Override
	final void bindListeners() {
		backIcon.setOnClickListener(this);
		idCardButton.setOnClickListener(this);
		businessLicenseButton.setOnClickListener(this);
	}

	@Override
	final void initData() {
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.back_btn:
			removeActivity(this);
			break;
		case R.id.id_card_button:
			// This screen is not closed, so backing out of certification returns here.
			startActivity(new Intent(this, WalletCertificationActivity.class)
					.putExtra("papers_type", 2));
			break;
		case R.id.business_license_button:
			startActivity(new Intent(this, WalletCertificationActivity.class)
					.putExtra("papers_type", 1));
			break;
		}
	}
}
