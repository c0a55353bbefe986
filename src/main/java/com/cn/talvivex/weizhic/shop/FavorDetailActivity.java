/*
 * Shows the details of one coupon. onCreate reads shopid, couponid and typecoupon from the intent,
 * binds the views, and requests shop and coupon data under the tag "getShopInfo". onFinish takes
 * the "couponinfo" object, maps it to a CouponBean with Gson, and fills the title, image, body,
 * limit and end-time fields. For coupon type "1" it also shows a countdown clock, started with the
 * end time and the difference between the server clock and the device clock.
 */
package com.cn.talvivex.weizhic.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.CouponBean;
import com.cn.talvivex.weizhic.view.widget.MyDigitalClock;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FavorDetailActivity extends BaseActivity {
	private String shopId, couponId, couponType;
	private TextView titleView, bodyView, limitView, endTimeView, headerView, discountView, validFromView,detailView;
	private ImageView backButton, couponImage;
	private LinearLayout infoLayout, contactLayout;
	private RelativeLayout countdownLayout;
	private ImageLoader imageLoader = IApplication.getImageLoader();
	private DisplayImageOptions displayOptions = IApplication.getImageOptions();
	private MyDigitalClock countdownClock;
	private CouponBean coupon;

	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.coupon_back:
			removeActivity(FavorDetailActivity.this);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);

		shopId = getIntent().getStringExtra("shopid");
		couponId = getIntent().getStringExtra("couponid");
		couponType = getIntent().getStringExtra("typecoupon");
		// The screen closes only when all three extras are empty; if any one is present, loading
		// continues.
		if (TextUtils.isEmpty(shopId) && TextUtils.isEmpty(couponId)&& TextUtils.isEmpty(couponType)) {
			showToast("数据加载错误!");
			removeActivity(this);
			return;
		}

		backButton = (ImageView) findViewById(R.id.coupon_back);
		headerView = (TextView) findViewById(R.id.textView2);
		couponImage = (ImageView) findViewById(R.id.businessPicture);
		titleView = (TextView) findViewById(R.id.offetTitle);
		infoLayout = (LinearLayout) findViewById(R.id.afterRegister);
		contactLayout = (LinearLayout) findViewById(R.id.paymentLayout);
		validFromView = (TextView) findViewById(R.id.Discount);
		discountView = (TextView) findViewById(R.id.businessRebate);
		detailView = (TextView) findViewById(R.id.priceValue2);
		bodyView = (TextView) findViewById(R.id.info_content);
		limitView = (TextView) findViewById(R.id.linkTel);

		endTimeView = (TextView) findViewById(R.id.QRCodePrice);
		countdownLayout= (RelativeLayout) findViewById(R.id.paymentMode);
		countdownClock = (MyDigitalClock) findViewById(R.id.countDownTimer);

		backButton.setOnClickListener(this);

		httpRequest = ShopApi.getShopAndCoupon(this, shopId, couponId,
				"getShopInfo");

	}

	@Override
	public void onFinish(boolean success, String msg, String tag) {
		super.onFinish(success, msg, tag);
		if (success) {
			// Only replies with this tag are handled; other tags pass through to the base class
			// alone.
			if (tag.equals("getShopInfo")) {
				try {
					JSONObject couponObject = new JSONObject(msg)
							.optJSONObject("couponinfo");
					Gson gson = new Gson();
					coupon = gson.fromJson(couponObject.toString(),
							CouponBean.class);
					if (coupon != null) {
						// The local variable shadows the field and holds the same object.
						CouponBean coupon = this.coupon;
						titleView.setText(new StringBuilder(String.valueOf(coupon.getTitle())).toString());
						imageLoader.displayImage(coupon.getImgurl(), couponImage, displayOptions);
						bodyView.setText(new StringBuilder(String.valueOf(coupon.getBody())).toString());
						limitView.setText(new StringBuilder(String.valueOf(coupon.getXianzhi())).toString());
						
						// Appending "000" multiplies the seconds value by 1000 to get
						// milliseconds, e.g. 1500 becomes 1500000; a non-numeric value makes
						// parseLong throw NumberFormatException, which the JSONException catch
						// does not handle.
						long end = Long.parseLong(String.valueOf(coupon.getEndtime()) + "000");
						// The pattern is applied in the device's default time zone, so the shown
						// end time follows local time.
						SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
						String endtime = format.format(new Date(end));
						endTimeView.setText(endtime+"前有效");
						// Only type "1" coupons get the countdown; every other value, null
						// included, hides it.
						if("1".equals(couponType)){
							countdownLayout.setVisibility(View.VISIBLE);
							long start = Long.parseLong(String.valueOf(coupon.getStarttime()) + "000");
							long now = Long.parseLong(String.valueOf(coupon.getNowtime()) + "000");
							// The offset is server time minus device time, e.g. server 10000 ms
							// and device 9000 ms give 1000, and the clock receives it together
							// with the end time.
							long offset = now - System.currentTimeMillis();
							// The listener is set before start so that it is in place once the
							// clock runs.
							countdownClock.setListener(new FavorDetailListener(this));
							countdownClock.start(end, offset);
							}else{
								countdownLayout.setVisibility(View.GONE);
							}
						
					} else {
						showToast("请求失败!");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}
	
}
