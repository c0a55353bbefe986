/*
 * Shows the breakdown of one consumed order, which arrives as a serialized ConsumedOrderBean under
 * the "bean" extra. onCreate does all the work once. It binds the views and turns each money
 * string of the bean into a two-decimal label by dividing by 100. It hides the sections whose
 * source fields are empty or "0". Coupon details appear only for order types "0" and "1", and the
 * payment time is read as seconds. Only the back arrow reacts to clicks.
 */
package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.ConsumedOrderBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ConsumedDetailActivity extends BaseActivity {

	private ImageView backButton;
	private TextView noDiscountMoneyText,actualMoneyText,totalMoneyText,couponRuleText,couponMoneyText,zeroMoneyText,payMoneyText,payerText,payTimeText,orderCodeText,giveRateText,giveMoneyText;
	private LinearLayout couponLayout;
	private RelativeLayout giveRateLayout;
	private TextView orderTypeText;
	private ImageView couponIcon;
	private TextView couponTitleText;
    /**
     * Set once in onCreate and read by every labelling step; it is never null-checked, so the
     * "bean" extra must be present.
     */
    private ConsumedOrderBean order;
    
    @Override
    public void onClick(View view) {
    	super.onClick(view);
    	switch (view.getId()) {
    	case R.id.consumed_detail_back:
    		// The back arrow hands this screen to BaseActivity's removeActivity.
    		removeActivity(this);
    		break;
    	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumed_detail);
        // The key "bean" matches the extra that ConsumedOrderActivity puts when a row is tapped.
        order = (ConsumedOrderBean) getIntent().getSerializableExtra("bean");
        
        backButton = (ImageView) findViewById(R.id.consumed_detail_back);
        giveRateLayout = (RelativeLayout) findViewById(R.id.discountRebateLayout);
        actualMoneyText = (TextView) findViewById(R.id.acturallyMoney);
        totalMoneyText = (TextView) findViewById(R.id.total);
        noDiscountMoneyText = (TextView) findViewById(R.id.noDiscountMoneyText);
        couponRuleText = (TextView) findViewById(R.id.couponRuleText);
        couponMoneyText = (TextView) findViewById(R.id.couponMoneyText);
        zeroMoneyText = (TextView) findViewById(R.id.zeroMoneyText);
        payMoneyText = (TextView) findViewById(R.id.payMoneyText);
        giveRateText = (TextView) findViewById(R.id.giveRateText);
        giveMoneyText = (TextView) findViewById(R.id.givehandselText);
        couponLayout = (LinearLayout) findViewById(R.id.couponLayout);
        couponTitleText = (TextView) findViewById(R.id.couponTitle);
		orderTypeText = (TextView) findViewById(R.id.orderType);
		couponIcon = (ImageView) findViewById(R.id.couponIcon);
        payerText = (TextView) findViewById(R.id.payerText);
        payTimeText = (TextView) findViewById(R.id.payTimeText);
        orderCodeText = (TextView) findViewById(R.id.orderCodeText);
        
        backButton.setOnClickListener(this);
        // "#0.00" keeps at least one integer digit and exactly two decimals, so 5 becomes 0.05 and
        // 12345 becomes 123.45 after the division by 100.
        DecimalFormat decimalFormat=new DecimalFormat("#0.00");
        // total_money must be numeric text, because Double.parseDouble throws
        // NumberFormatException on null or non-numeric input.
        double total = Double.parseDouble(order.getTotal_money());
        String totalString = decimalFormat.format(total/100);
        totalMoneyText.setText(totalString);
        
        //不参与优惠的金额--有的话显示不参与
        if (TextUtils.isEmpty(order.getOut_money()) || "0".equals(order.getOut_money())) {
			noDiscountMoneyText.setVisibility(View.GONE);
		}else {
			double out_money = Double.parseDouble(order.getOut_money());
			String out_moneyStr = decimalFormat.format(out_money/100);
			// Example: out_money "2500" is shown as ¥25.00.
			noDiscountMoneyText.setText("不参与优惠的金额:"+"\u00A5"+out_moneyStr);
		}
        //"买多少送多少"活动--有的话显示活动
        //活动折扣
        if (TextUtils.isEmpty(order.getGive_rate()) || "0".equals(order.getGive_rate())) {
			// The rate text is shown as given with "%" appended, so "10" reads as 10%.
			giveRateLayout.setVisibility(View.GONE);
		}else {
			giveRateText.setText("\"买多少送多少\"活动扣除"+order.getGive_rate()+"%");
		//活动折扣金额
			double give_money = Double.parseDouble(order.getGive_wz_money());
			give_money = give_money / 100;
			String give_moneyString = decimalFormat.format(give_money);
			giveMoneyText.setText("-"+"\uFFE5"+give_moneyString); 
		}
        
        
        //使用红包金额
        double zero_money=0;
        // A null red-packet amount counts as 0, so this row is always visible and may read -¥0.00.
        if(order.getWz_zero_money()!=null) {
        	zero_money = Double.parseDouble(order.getWz_zero_money());
        }
        zeroMoneyText.setText("-"+"\u00A5"+decimalFormat.format(zero_money/100));
        String orderType = order.getType();//订单类型  0-到店直团  1-三小时特价
        // Only types "0" and "1" carry a coupon; any other type hides the rule, the amount and the
        // coupon block.
        if ("0".equals(orderType) || "1".equals(orderType)) {
        	String coupontype = order.getCoupontype();//1减价  2折扣  
        	// coupon_money must be numeric for both coupon-bearing types.
        	double coupon_moneyNum = Double.parseDouble(order.getCoupon_money());
        	String coupon_moneyStr = decimalFormat.format(coupon_moneyNum/100);
        	couponMoneyText.setText("-"+"\u00A5" + coupon_moneyStr);
        	couponTitleText.setText(order.getCoupontitle());
        	// Only "0" or "1" can reach this line, so any value other than "0" gets the three-hour
        	// title.
        	String orderTitle = "0".equals(orderType) ? "店家直团":"3小时特价";
        	orderTypeText.setText(orderTitle);
            // Example: price 10000 and bargainprice 8000 give the rule 每满100.00减20.00. A
            // coupontype outside 1–3 leaves the rule text and the icon as the layout set them.
            if ("1".equals(coupontype)) {
            	//满减优惠
            	double price = Double.parseDouble(order.getPrice());
            	double bargainPrice = Double.parseDouble(order.getBargainprice());
            	double discountPrice = (price - bargainPrice);
            	String priceString = decimalFormat.format(price/100);
            	String discountPriceString = decimalFormat.format(discountPrice/100);
            	couponRuleText.setText("每满"+priceString+"减"+discountPriceString); 
            	couponIcon.setBackgroundResource(R.drawable.manjian_icon);
			}else if("2".equals(coupontype)){
				//折扣优惠
				String rebateString = order.getRebate() +"折优惠";
				couponRuleText.setText(rebateString);
				couponIcon.setBackgroundResource(R.drawable.zhekou_icon);
			}else if("3".equals(coupontype)){
				// Type 3 builds the same threshold text as type 1 and differs only in its icon.
				double price = Double.parseDouble(order.getPrice());
            	double bargainPrice = Double.parseDouble(order.getBargainprice());
            	double discountPrice = (price - bargainPrice);
            	String priceString = decimalFormat.format(price/100);
            	String discountPriceString = decimalFormat.format(discountPrice/100);
            	couponRuleText.setText("每满"+priceString+"减"+discountPriceString);
            	couponIcon.setBackgroundResource(R.drawable.bunfa_icon);
            	
			}
		} else {
			couponRuleText.setVisibility(View.GONE);
			couponMoneyText.setVisibility(View.GONE);
			couponLayout.setVisibility(View.GONE);
		}
        // The shop's actual takings fill two labels: the 实收 header and the pay-amount row.
        double shopTureMony =  Double.parseDouble(order.getShop_true_money());
       actualMoneyText.setText("实收"+"\u00A5" + decimalFormat.format(shopTureMony/100));
       payMoneyText.setText("\u00A5" + decimalFormat.format(shopTureMony/100));
   	
       payerText.setText("付款人: "+order.getUsername());
       long payTime =Long.parseLong(order.getPaytime());
       // paytime holds seconds, and Date expects milliseconds, so "1000" becomes 1000000.
       payTime = payTime *1000;
       // SimpleDateFormat formats in the device's default time zone.
       SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
       payTimeText.setText("付款时间: "+sdf.format(new Date(payTime)));
       orderCodeText.setText("付款单号: " + order.getOrder_code());
       
    }
}
