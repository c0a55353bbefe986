/*
 * Collects the bank account for wallet withdrawal and uploads it with the certificate images
 * chosen earlier. The account type and the image paths arrive as intent extras from
 * WalletCertificationActivity, whose TYPE_BUSINESS 1 and TYPE_ID_CARD 2 line up with TYPE_COMPANY
 * and TYPE_PERSONAL here. On submit the three text fields are checked. Then an UploadTask posts a
 * text map and a file map to the shopaddbank endpoint, with two listeners built around this
 * activity, and a loading indicator is shown.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.appContent.UserInfo;
import com.cn.talvivex.network.ApiHosts;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.utils.upload.UploadTask;

import java.util.HashMap;
import java.util.Map;

public class WalletBankMSGActivity extends BaseActivity {

	public final int TYPE_COMPANY = 1;
	public final int TYPE_PERSONAL = 2;

	private ImageView backIcon;
	Button submitButton;

	private TextView titleText;
	private EditText accountNumberInput, accountNameInput, bankNameInput;

	private int accountType;
	private String licenseHoldImage, licenseImage, licenseBackImage; // 手持营业执照,身份证

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_bank_msg_activity);

		// Defaults to 0 when missing, which matches neither type, so the title and hint stay as
		// laid out and no back image is uploaded.
		accountType = getIntent().getIntExtra("status", 0);
		licenseImage = getIntent().getStringExtra("strOnlyIMG");
		licenseHoldImage = getIntent().getStringExtra("strHandIMG");
		licenseBackImage = getIntent().getStringExtra("strOnlyIMGback");

		backIcon = (ImageView) findViewById(R.id.back_icon);
		submitButton = (Button) findViewById(R.id.submit_button);

		titleText = (TextView) findViewById(R.id.title_text);
		accountNumberInput = (EditText) findViewById(R.id.bank_account_et);
		accountNameInput = (EditText) findViewById(R.id.account_name_et);
		bankNameInput = (EditText) findViewById(R.id.bank_name_et);

		backIcon.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		if (accountType == TYPE_COMPANY) {
			titleText.setText("账户名称需与营业执照公司名称一致");
			accountNameInput.setHint("请输入公司名称");
		} else if (accountType == TYPE_PERSONAL) {
			titleText.setText("账户名称需与您提交的身份证姓名一致");
			accountNameInput.setHint("请输入持卡人姓名");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.back_icon:
			removeActivity(this);
			break;
		case R.id.submit_button:
			// Disabled first so a second tap cannot start another upload; within this class it is
			// re-enabled only when validation fails.
			submitButton.setClickable(false);

			String accountNumber = accountNumberInput.getText().toString()
					.trim();
			String accountName = accountNameInput.getText().toString().trim();
			String bankName = bankNameInput.getText().toString().trim();

			// Fields are trimmed first, so input of only spaces counts as empty.
			if (TextUtils.isEmpty(accountNumber)
					|| TextUtils.isEmpty(accountName)
					|| TextUtils.isEmpty(bankName)) {
				ToastUtils.showToast(this, "请提供完整信息");
				submitButton.setClickable(true);

				return;
			}

			Map<String, String> textMap = new HashMap<String, String>();
			textMap.put("uid", UserInfo.getInstance().getUid());
			textMap.put("shopid", UserInfo.getInstance().getShopid());
			// Both keys carry the same number, 1 for company or 2 for personal.
			textMap.put("banktype", String.valueOf(accountType));
			textMap.put("accounttype", String.valueOf(accountType));
			textMap.put("bankaccount", accountNumber);
			textMap.put("accountname", accountName);
			textMap.put("bankname", bankName);

			Map<String, String> fileMap = new HashMap<String, String>();
			fileMap.put("licenseimg", licenseImage);
			fileMap.put("licensehold", licenseHoldImage);
			// Only the personal (ID card) path has a back image; a company upload sends two files.
			if (accountType == TYPE_PERSONAL) {
				fileMap.put("licenseimg_back", licenseBackImage);
			}

			new UploadTask(ApiHosts.SHOP_API + "/shopaddbank", textMap,
					fileMap,
					new WalletBankMsgListener(
							WalletBankMSGActivity.this),
					new WalletFileSizeListener(
							WalletBankMSGActivity.this)).start();

			showLoading();
			break;
		}
	}
}
