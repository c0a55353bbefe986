/*
 * Shows the shop wallet's totals: the overall amount passed in by the launching intent, plus
 * income, unconfirmed, spending and withdrawal figures fetched once with
 * ShopApi.getAccountSummary. initData fills in the overall amount and starts the request. onFinish
 * parses the JSON into a WalletSummaryBean and, when its code is 1, showAccountDetail writes the
 * figures into their text views; otherwise a toast reports an error.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.bean.WalletSummaryBean;
import com.cn.talvivex.weizhic.bean.WalletSummaryBean.Accountdetail;
import com.cn.talvivex.weizhic.utils.StringUtils;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class MoneySummaryActivity extends WalletBaseActivity {
	
	private ImageView backImage;
	private TextView allMoneyText;
	/** 收入 */
	private RelativeLayout incomeLayout;
	private TextView incomeText;
	private TextView notAccountedText;
	/** 支出 */
	private RelativeLayout outcomeLayout;
    private TextView outcomeText;
    /** 提现 */
    private RelativeLayout withdrawLayout;
    private TextView withdrawText;
    
    private WalletSummaryBean summary;
    
    /**
     * Each figure is written only when its string is non-empty, so missing values keep the
     * layout's text. Values are parsed as whole numbers and divided by 100 with integer division,
     * so "12345" shows as 123 and the remainder is dropped.
     */
    private void showAccountDetail(Accountdetail account){
    	if(account != null){
    		if(StringUtils.isNotEmpty(account.getTotal_in())){
    			int income=Integer.parseInt(account.getTotal_in())/100;
    			incomeText.setText(String.valueOf(income));
    		}
    		
    		// The unconfirmed amount is shown with a prefix label inside its own text view.
    		if(StringUtils.isNotEmpty(account.getNot_accounted())){
    			int notAccounted=Integer.parseInt(account.getNot_accounted())/100;
    			notAccountedText.setText("含未确认"+String.valueOf(notAccounted));
    		}
    		
    		if(StringUtils.isNotEmpty(account.getTotal_out())){
    			int outcome=Integer.parseInt(account.getTotal_out())/100;
    			outcomeText.setText(String.valueOf(outcome));
    		}
    		
    		if(StringUtils.isNotEmpty(account.getWithdraw())){
    			int withdraw=Integer.parseInt(account.getWithdraw())/100;
    			withdrawText.setText(String.valueOf(withdraw));
    		}
    		
    	}
    }
    
    private void requestSummary(){
		String uid = IApplication.getInstance().getUserString("uid");
		String shopId = IApplication.getInstance().getUserString("shopid");
		// The apiflag tags this request; onFinish here does not check it.
		httpRequest = ShopApi.getAccountSummary(this, uid, shopId, "getMoneyDetail");
    }

	@Override
	public void onFinish(boolean successed, String result, String apiflag) {
		super.onFinish(successed, result, apiflag);
        // A failed request leaves every figure unchanged in this method.
        if(successed){		
        	Gson gson=new Gson();
        	try {
        		summary=gson.fromJson(result, WalletSummaryBean.class);
        	} catch (JsonParseException e) {
        		summary = null;
        	}
        	
        	if (summary != null && 1 == summary.getCode()) {
        		showAccountDetail(summary.getAccountdetail());
        	}else{
        	      ToastUtils.show(MoneySummaryActivity.this, "获取数据错误!");
        	}
        }
	}

	@Override
	void setupLayout() {
		setContentView(R.layout.activity_walletmoneysummary);
	}

	@Override
	void bindViews() {
		backImage=(ImageView) findViewById(R.id.iv_title_back);
		allMoneyText=(TextView) findViewById(R.id.tv_wallet_allmoney);
		incomeLayout=(RelativeLayout) findViewById(R.id.rl_money_income);
		incomeText=(TextView) findViewById(R.id.tv_money_income);
		notAccountedText=(TextView) findViewById(R.id.tv_money_notaccounted);
		outcomeLayout=(RelativeLayout) findViewById(R.id.rl_money_outcome);
		outcomeText=(TextView) findViewById(R.id.tv_money_outcome);
		withdrawLayout=(RelativeLayout) findViewById(R.id.rl_money_withdraw);
		withdrawText=(TextView) findViewById(R.id.tv_money_withdraw);
	}

	@Override
	void bindListeners() {
		backImage.setOnClickListener(this);
	}

	@Override
	void initData() {
		String totalMoney=getIntent().getStringExtra("total_money");
		// Set before the request so the overall amount shows even if the summary fetch fails.
		allMoneyText.setText(totalMoney);
		
		requestSummary();
		
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.iv_title_back:
			removeActivity(MoneySummaryActivity.this);
			break;
		}
	}
	
	

}
