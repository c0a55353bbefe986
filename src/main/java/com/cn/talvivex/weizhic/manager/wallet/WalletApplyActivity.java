/*
 * Takes a withdrawal amount with up to two decimals and a password, and checks the amount against
 * the withdrawable limit carried in the accountBean extra. It then sends the amount in hundredths
 * (fen) through ShopApi.createWithdraw. initData reads the bank name and limit from the bean, so
 * setupLayout must have loaded the extra first. Every successful reply is read as the withdraw
 * result: code 1 closes the screen, and any other code shows the server message.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.talvivex.appContent.UserInfo;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.bean.WalletAccountBean;
import com.cn.talvivex.weizhic.utils.StringUtils;
import com.cn.talvivex.weizhic.utils.ToastUtils;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请提现
 */
public class WalletApplyActivity extends WalletBaseActivity
{
	private ImageView backButton;
	private Button submitButton;
	
	private TextView bankNameView;
	EditText amountEdit;
	private EditText passwordEdit;
	
	private WalletAccountBean accountBean;
	/**
	 * Withdrawable limit in fen, as sent by the server. It is 0 when the bean's value fails
	 * isNumeric, and then every positive amount is rejected.
	 */
	private int maxWithdraw;
	
	/**
	 * Registered on amountEdit in bindListeners. amountEdit is non-private, so this watcher, which
	 * is given the activity, can reach it.
	 */
	private TextWatcher amountWatcher = new DecimalInputWatcher(this);
	
	@Override
	final void setupLayout()
	{
		setContentView(R.layout.activity_mywallet_apply_for);
		//来自账户主页
		accountBean = (WalletAccountBean) getIntent().getSerializableExtra("accountBean");
	}
	
	@Override
	final void bindViews()
	{
		backButton = (ImageView) findViewById(R.id.order_back);
		submitButton = (Button) findViewById(R.id.bt_apply_withdraw);
		bankNameView = (TextView) findViewById(R.id.btnBandbankname);
		amountEdit = (EditText) findViewById(R.id.et_amount);
		passwordEdit = (EditText) findViewById(R.id.et_password);
	}

	@Override
	final void bindListeners()
	{
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		amountEdit.addTextChangedListener(amountWatcher);
	}
	
	@Override
	final void initData()
	{
		String bankName =  TextUtils.isEmpty(accountBean.getBankname()) ? "" : accountBean.getBankname();
		String mayWithdraw = StringUtils.isNumeric(accountBean.getMay_withdraw()) ? accountBean.getMay_withdraw() : "0";

		maxWithdraw = Integer.parseInt(mayWithdraw);
		//取现金额只保留两位小数点
		String money = new DecimalFormat("#0.00").format((double)maxWithdraw / 100);
		//设置数据
		bankNameView.setText(bankName);
		// Example: a limit of 12345 gives the hint 可提现金额123.45.
		amountEdit.setHint("可提现金额" + money);
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
		// 返回
		case R.id.order_back:
			removeActivity(WalletApplyActivity.this);
			break;
		// 提交提现申请
		case R.id.bt_apply_withdraw:
			String amountTemp = amountEdit.getText().toString().trim();
			String pw = passwordEdit.getText().toString().trim();
			
			// Math.round absorbs double error: "12.34" * 100 can land a hair off 1234, and
			// rounding gives exactly 1234. An amount equal to the limit is accepted.
			if (StringUtils.isNumeric(amountTemp) && !TextUtils.isEmpty(pw))
			{
				// 请求网络 金额以分为单位
				int amountFen = (int) Math.round(Double.parseDouble(amountTemp) * 100);
				//不能超过可取现金额
				if (amountFen <= maxWithdraw)
				{
					String amount = String.valueOf(amountFen);
					// The reply returns under createWithdraw and is handled by onFinish below.
					httpRequest =  ShopApi.createWithdraw(this, UserInfo.getInstance().getUid(), UserInfo.getInstance().getShopid(), amount, pw, "createWithdraw");
				} else
				{
				    ToastUtils.show(this, "取现金额不能大于可提现金额");
				}
			} else
			{
	             ToastUtils.show(this, "请填写提现金额或提现密码");
			}
			break;
		}

	}
	
	@Override
	public void onFinish(boolean isSuccess, String result, String tag)
	{
		super.onFinish(isSuccess, result, tag);
		// The tag is not checked, so every successful reply is treated as the withdraw result. A
		// body that isn't JSON is swallowed and the screen stays open.
		try
		{
			if (isSuccess)
			{
				JSONObject jobj = new JSONObject(result);
				int code = jobj.optInt("code");
				if (code == 1)
				{
					Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
					//提现成功退出
				    removeActivity(this);
				} else
				{
					Toast.makeText(this, "提现失败 " + jobj.optString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e)
		{
		}
	}

}
