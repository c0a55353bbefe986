/*
 * Shows the result of scanning a red-packet QR code from the ScanPacketQRBean passed as the
 * "packetBean" extra. Type "3" shows a money amount and a minimum spend, and type "4" shows a gift
 * and a minimum spend. Both keep amounts in cents and divide by 100. Only these two types get a
 * validity range; every type gets the rule text and the popularity index.
 */
package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cn.talvivex.weizhic.base.RootActivity;
import com.cn.talvivex.weizhic.bean.ScanPacketQRBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>
 * ClassName：SacnPacketResultActivity
 * </P>
 * <p>
 * Description：
 * </P>
 * <p>
 * 红包二维码扫描结果界面
 * </P>
 * 
 */
public class SacnPacketResultActivity extends RootActivity {

	private TextView moneyText;
	private TextView typeText;
	private TextView valueText;
	private TextView dateText;
	private TextView ruleText;
	private TextView welcomeText;

	private ScanPacketQRBean packetBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_packet_result);

		// The extra must be present, because packetBean is dereferenced below without a null
		// check.
		packetBean = (ScanPacketQRBean) getIntent().getSerializableExtra(
				"packetBean");

		findViewById(R.id.back).setOnClickListener(
				new PacketResultClickListener(this));

		// 初始化
		moneyText = (TextView) findViewById(R.id.over_money);
		typeText = (TextView) findViewById(R.id.packet_type);
		valueText = (TextView) findViewById(R.id.coupon_list_item_title);
		dateText = (TextView) findViewById(R.id.coupon_list_item_date);
		ruleText = (TextView) findViewById(R.id.coupon_list_item_limit);
		welcomeText = (TextView) findViewById(R.id.welcome_text);

		// type 3：金额与最低消费，type 4：赠品与最低消费（金额单位为分）
		if ("3".equals(packetBean.getType())) {
			typeText.setText("");
			DecimalFormat df = new DecimalFormat("#0.00");
			// Cents become currency units, so "1250" becomes 12.5, which "#0.00" shows as "12.50".
			// Non-numeric text makes parseDouble throw.
			double money = Double.parseDouble(packetBean.getMoney()) / 100;
			double minConsume = Double.parseDouble(packetBean
					.getMoney_min_consume()) / 100;
			valueText.setText("" + df.format(money) + ""
					+ df.format(minConsume) + "");
			moneyText.setVisibility(View.VISIBLE);
		} else if ("4".equals(packetBean.getType())) {
			typeText.setText("");
			DecimalFormat df = new DecimalFormat("#0.00");
			// Here the minimum spend is concatenated as a raw double, so "1000" appears as "10.0"
			// rather than "10.00".
			double minConsume = Double.parseDouble(packetBean
					.getGift_min_consume()) / 100;
			valueText.setText(packetBean.getGift_content() + ""
					+ minConsume + "");
			// Gift packets have no money amount, so the money view is hidden.
			moneyText.setVisibility(View.GONE);
		} else {
			// For any other type only the value view is hidden. The money and type views keep
			// their layout state, and the date view is not filled.
			valueText.setVisibility(View.GONE);
		}
		if ("3".equals(packetBean.getType())
				|| "4".equals(packetBean.getType())) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
			// B_time and e_time are seconds, multiplied by 1000 for Date, and shown as whole days.
			String startDate = sdf.format(new Date(Long.parseLong(packetBean
					.getB_time()) * 1000));
			String endDate = sdf.format(new Date(Long.parseLong(packetBean
					.getE_time()) * 1000));
			if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
				dateText.setText(startDate + " - " + endDate);
			}
		}
		ruleText.setText(packetBean.getRule());
		welcomeText.setText("当前受欢迎指数:" + packetBean.getWelcome_index());
	}
}
