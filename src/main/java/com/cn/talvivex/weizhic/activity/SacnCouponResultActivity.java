/*
 * Shows the result of scanning a coupon QR code from the ScanCouponQRBean passed as the
 * "couponBean" extra. The image loads through ImageLoader with the shared plain options from
 * IApplication. The coupon type picks the icon and the value text. The validity type picks a
 * date-only range or a date-and-time range, and the latter shortens a same-day range to its end
 * time.
 */
package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.base.RootActivity;
import com.cn.talvivex.weizhic.bean.ScanCouponQRBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>
 * ClassName：SacnCouponResultActivity
 * </P>
 * <p>
 * Description：
 * </P>
 * <p>
 * 优惠券二维码扫描结果界面
 * </P>
 * 
 */
public class SacnCouponResultActivity extends RootActivity {

	private ImageView couponImage;
	private TextView titleText;
	private ImageView typeIcon;
	private TextView valueText;
	private TextView priceText;
	private TextView dateText;
	private TextView limitText;

	private ScanCouponQRBean couponBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_result);

		// The extra must be present. Every later line dereferences couponBean without a null
		// check.
		couponBean = (ScanCouponQRBean) getIntent().getSerializableExtra(
				"couponBean");

		findViewById(R.id.back).setOnClickListener(
				new CouponResultClickListener(this));

		// 初始化
		couponImage = (ImageView) findViewById(R.id.coupon_list_img_right);
		typeIcon = (ImageView) findViewById(R.id.coupon_list_img_discount);
		titleText = (TextView) findViewById(R.id.coupon_list_item_title);
		valueText = (TextView) findViewById(R.id.coupon_list_item_discount);
		priceText = (TextView) findViewById(R.id.coupon_ori_price);
		dateText = (TextView) findViewById(R.id.coupon_list_item_date);
		limitText = (TextView) findViewById(R.id.coupon_list_item_limit);

		// displayImage loads the picture without blocking onCreate and puts it into the view when
		// ready.
		ImageLoader.getInstance().displayImage(couponBean.getImgurl(), couponImage,
				IApplication.getPlainOptions());

		// Type "1" shows the bargain price and the original price in separate views. Type "2"
		// shows only the rebate, and type "3" joins the bargain price and the price into the value
		// text. Any other type hides the icon and leaves the value and price views as laid out.
		if ("1".equals(couponBean.getCoupontype())) {
			typeIcon.setBackgroundResource(R.drawable.img_coupon_yh);
			valueText.setText(couponBean.getBargainprice() + "");
			priceText.setText(couponBean.getPrice() + "");
		} else if ("2".equals(couponBean.getCoupontype())) {
			typeIcon.setBackgroundResource(R.drawable.img_coupon_zk);
			valueText.setText(couponBean.getRebate() + "" + "");
		} else if ("3".equals(couponBean.getCoupontype())) {
			typeIcon.setBackgroundResource(R.drawable.img_coupon_mj);
			valueText.setText("" + couponBean.getBargainprice() + "" + ""
					+ couponBean.getPrice() + "");
		} else {
			typeIcon.setVisibility(View.GONE);
		}
		titleText.setText(couponBean.getTitle());
		// Type "0" shows whole days; any other type also shows hours and minutes.
		if ("0".equals(couponBean.getType())) {
			// Start and end times are seconds, multiplied by 1000 for Date. Non-numeric text makes
			// Long.parseLong throw.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
			String startDate = sdf.format(new Date(Long.parseLong(couponBean
					.getStarttime()) * 1000));
			String endDate = sdf.format(new Date(Long.parseLong(couponBean
					.getEndtime()) * 1000));
			if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
				dateText.setText("" + startDate + " - " + endDate);
			}
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
			String startTime = sdf.format(new Date(Long.parseLong(couponBean
					.getStarttime()) * 1000));
			String endTime = sdf.format(new Date(Long.parseLong(couponBean
					.getEndtime()) * 1000));
			if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
				// Splitting on the space separates the day part from the time part. If both ends
				// fall on the same day D, "D 09:00" to "D 18:00" shows as "D 09:00 - 18:00";
				// otherwise both full stamps are shown.
				String[] startString = startTime.split(" ");
				String[] endString = endTime.split(" ");
				if (startString[0].equals(endString[0])
						&& endString.length >= 2) {
					dateText.setText("" + startTime + " - " + endString[1]);
				} else {
					dateText.setText("" + startTime + " - " + endTime);
				}
			}
		}
		// The usage-limit text is shown as it comes from the bean.
		limitText.setText(couponBean.getXianzhi());
	}
}
