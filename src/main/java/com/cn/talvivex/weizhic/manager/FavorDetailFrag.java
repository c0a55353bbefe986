/*
 * Shows one coupon from the FavorListBean passed as the favorListBeen extra, together with a
 * status and a type code from the same intent. onCreate fills in the price, counts, title icon,
 * time range and description. It picks layouts by the bean's coupon kind, the bean's type field
 * and the status. Clicks open the edit screen chosen by the intent's type code, open the time
 * editor for type "1" coupons, or show a confirmation dialog before going offline. requestOffline
 * sends the disable request tagged offlineCoupon, and onFinish closes the screen when the server
 * answers code "1".
 */
package com.cn.talvivex.weizhic.manager;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.activity.FavorEditTimeActivity;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.FavorListBean;
import com.cn.talvivex.weizhic.publish.Upload3HourCouponActivity;
import com.cn.talvivex.weizhic.publish.UploadNormalCouponActivity;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.AlertDialogBuilder;
import com.cn.talvivex.weizhic.view.MyCustomGridView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FavorDetailFrag extends BaseActivity {

	private ImageView backButton;
	private Button editButton;
	private TextView typeTitleText, titleText, priceText, originalPriceText,
			timeText, usedCountText, receivedCountText, bodyText, limitText,
			offlineButton, offlineTimeText;
	private ImageView couponIcon, favorImage;
	/**
	 * Type code from the intent, default -1, which chooses the edit screen. It differs from
	 * couponType, which comes from the bean.
	 */
	private int couponTypeCode;

	private LinearLayout activeLayout, offlineLayout;
	FavorListBean favor;
	private ImageView timeIcon;
	private MyCustomGridView descGrid;
	private int status;
	private LinearLayout timeLayout;
	/**
	 * The bean's type: "1" selects the hour-range display and enables the time editor.
	 */
	private String couponType;
	/**
	 * Stays null when the bean has no description URLs.
	 */
	private List<String> descUrls;
	private LinearLayout descContainer;

	/**
	 * The offlineCoupon tag is the action that onFinish matches when it handles the reply.
	 */
	void requestOffline(String couponId) {
		httpRequest = ShopApi.disableCoupon(this, IApplication.getInstance()
				.getUserPrefs().getString("shopid", ""), couponId,
				"offlineCoupon");
	}

	@Override
	public final void onBackKeyPressed() {
		removeActivity(FavorDetailFrag.this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.favor_returnButton:
			removeActivity(FavorDetailFrag.this);
			break;
		case R.id.ll_coupon_time_frame:
			Intent intent = new Intent(FavorDetailFrag.this,
					FavorEditTimeActivity.class);
			intent.putExtra("favorListBeen", favor);
			startActivity(intent);
			break;
		case R.id.btn_edit:
			// Any type code other than 0 or 1, including the default -1, opens nothing.
			if (couponTypeCode == 0) {
				startActivity(new Intent(FavorDetailFrag.this,
						UploadNormalCouponActivity.class).putExtra("favorBean",
						favor));
			} else if (couponTypeCode == 1) {
				startActivity(new Intent(FavorDetailFrag.this,
						Upload3HourCouponActivity.class).putExtra("favorBean",
						favor));
			}
			break;
		case R.id.tv_offline:
			new AlertDialogBuilder(FavorDetailFrag.this).builder().setMsg("您确定下线吗？")
					.setPositiveButton("确定", new FavorCouponClickListener(this))
					.setNegativeButton("取消", new FavorNoOpClickListener(this)).show();
			break;
		
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_favor_detail);

		favor = (FavorListBean) getIntent().getSerializableExtra(
				"favorListBeen");
		// Defaults to 0, which takes the active branch below; only 3 selects the offline layout.
		status=getIntent().getIntExtra("status", 0);
		couponTypeCode=getIntent().getIntExtra("type", -1);
		backButton = (ImageView) this.findViewById(R.id.favor_returnButton);
		timeLayout = (LinearLayout) this
				.findViewById(R.id.ll_coupon_time_frame);
		timeText = (TextView) this.findViewById(R.id.tv_time);
		favorImage = (ImageView) this.findViewById(R.id.iv_favor_image);
		titleText = (TextView) this.findViewById(R.id.tv_title);
		priceText = (TextView) this.findViewById(R.id.price);
		originalPriceText = (TextView) this.findViewById(R.id.originalPrice);
		receivedCountText = (TextView) this.findViewById(R.id.receivedCount);
		usedCountText = (TextView) this.findViewById(R.id.usedCount);
		timeIcon = (ImageView) this.findViewById(R.id.iv_time_icon);

		descGrid = (MyCustomGridView) this.findViewById(R.id.gv_image_list);
		bodyText = (TextView) this.findViewById(R.id.favor_body);

		// Uses the same view id as timeLayout, so both fields point to one layout.
		activeLayout = (LinearLayout) this
				.findViewById(R.id.ll_coupon_time_frame);
		offlineLayout = (LinearLayout) this
				.findViewById(R.id.ll_coupon_time_frame_offline);
		editButton = (Button) this.findViewById(R.id.btn_edit);
		offlineButton = (TextView) this.findViewById(R.id.tv_offline);

		limitText = (TextView) this.findViewById(R.id.tv_limit);
		descContainer=(LinearLayout) this.findViewById(R.id.ll_favor_desc);
		offlineTimeText = (TextView) this.findViewById(R.id.tv_time_offline);
		typeTitleText=(TextView) this.findViewById(R.id.favor_topText);
		receivedCountText.setText("已领取" + favor.getGetnum());
		usedCountText.setText("已使用" + favor.getUsenum());
		limitText.setText(favor.getXianzhi());
		IApplication.getPlainOptions();
		ImageLoader.getInstance().displayImage(favor.getImgurl(), favorImage,
				IApplication.getPlainOptions());

		// The leading "- " supplies a character for the icon span. The span over index 0 to 1
		// draws the kind's icon in place of the dash, and for an unknown kind the dash stays as
		// plain text.
		SpannableStringBuilder ssb = new SpannableStringBuilder("- "
				+ favor.getTitle());
		if ("1".equals(favor.getCoupontype())) {

			Drawable d = getResources().getDrawable(R.drawable.coupon_cut2);
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
			ssb.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			priceText.setText("￥" + favor.getBargainprice());
			originalPriceText.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
			originalPriceText.setText("￥" + favor.getPrice());
		} else if ("2".equals(favor.getCoupontype())) {

			Drawable d = getResources().getDrawable(R.drawable.coupon_sale2);
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
			ssb.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			// The discount kind shows the rebate followed by 折 and hides the original price,
			// unlike kinds 1 and 3, which strike it through.
			priceText.setText(favor.getRebate() + "折");
			originalPriceText.setVisibility(View.GONE);

		} else if ("3".equals(favor.getCoupontype())) {
			Drawable d = getResources().getDrawable(R.drawable.exchange_coupon);
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
			ssb.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			priceText.setText("￥" + favor.getBargainprice());
			originalPriceText.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
			originalPriceText.setText("￥" + favor.getPrice());
		}
		titleText.setText(ssb);

		// Start and end times are in seconds, and multiplying by 1000 gives the milliseconds Date
		// expects; for example "3600" becomes 3600000. A non-numeric value makes parseLong throw,
		// which stops onCreate.
		Long startMill = Long.parseLong(favor.getStarttime()) * 1000;
		Long endMill = Long.parseLong(favor.getEndtime()) * 1000;
		String strStartTime = new SimpleDateFormat("HH:mm").format(new Date(
				startMill));
		String strStartday = new SimpleDateFormat("yyyy/MM/dd")
				.format(new Date(startMill));
		String strEndTime = new SimpleDateFormat("HH:mm").format(new Date(
				endMill));
				couponType=favor.getType();
		if ("1".equals(couponType)) {
		    typeTitleText.setText("3小时团详情");
			// Null or single-element repeat dates mean the coupon is published once, on the start
			// day; two or more dates mean automatic repeat publishing.
			if (favor.getRepeatdates() == null
					|| favor.getRepeatdates().length <= 1) {
				timeText.setText(strStartTime + "-" + strEndTime + " | 仅"
						+ strStartday + "发布一次");
			} else {
				timeText.setText(strStartTime + "-" + strEndTime
						+ " | 自动重复发布");
			}
		} else {

			String strStartday1 = new SimpleDateFormat("yyyy/MM/dd")
					.format(new Date(startMill));
			String strEndday = new SimpleDateFormat("yyyy/MM/dd")
					.format(new Date(endMill));
			timeText.setText(strStartday1 + "-" + strEndday);
			// Coupons of other types show a date range with no clock icon.
			timeIcon.setVisibility(View.GONE);
			typeTitleText.setText("店家直团详情");
		}

		// Offline coupons swap in the offline time row with a 已下线 suffix, show the edit button and
		// hide the offline button.
		if (status== 3) {
			activeLayout.setVisibility(View.GONE);
			offlineLayout.setVisibility(View.VISIBLE);
			editButton.setVisibility(View.VISIBLE);
			offlineButton.setVisibility(View.GONE);
			if ("1".equals(couponType)) {

				offlineTimeText.setText(strStartTime + "-" + strEndTime
						+ " | 已下线");

			} else {

				String strStartday2 = new SimpleDateFormat("yyyy/MM/dd")
						.format(new Date(startMill));
				String strEndday = new SimpleDateFormat("yyyy/MM/dd")
						.format(new Date(endMill));

				offlineTimeText.setText(strStartday2 + "-" + strEndday
						+ " | 已下线");
			}

		} else {// 激活状态

			activeLayout.setVisibility(View.VISIBLE);
			offlineLayout.setVisibility(View.GONE);
			offlineButton.setVisibility(View.VISIBLE);

		}
		
		if (favor != null && !TextUtils.isEmpty(favor.getDesc_url_list())) {

			// Splits the comma-separated URL string into a fixed-size list.
			descUrls = Arrays.asList(favor.getDesc_url_list().split(","));
		}

		ImageListAdapter adapter = new ImageListAdapter(FavorDetailFrag.this,
				descUrls);
		// The description block is hidden only when there are no images and no body text.
		if (adapter.getCount() == 0 && TextUtils.isEmpty(favor.getBody())) {
			descContainer.setVisibility(View.GONE);
		} else {
			descContainer.setVisibility(View.VISIBLE);
			bodyText.setText(favor.getBody());
			descGrid.setAdapter(adapter);
		}

		backButton.setOnClickListener(this);
		offlineButton.setOnClickListener(this);
		// Only type "1" coupons can open the time editor; for other types the row gets no
		// listener.
		if ("1".equals(favor.getType())) {
			timeLayout.setOnClickListener(this);
		}
		editButton.setOnClickListener(this);
	}

	@Override
	public void onFinish(boolean success, String result, String action) {
		super.onFinish(success, result, action);
		if (success) {
			// Only the offline reply is handled here; other actions and failed requests are left
			// to the base class.
			if ("offlineCoupon".equals(action)) {
				JSONObject jsonObj;
				try {
					jsonObj = new JSONObject(result);
					// getString throws when code is missing; the catch only logs it, so neither
					// toast appears and the screen stays open.
					String code = jsonObj.getString("code");
					if ("1".equals(code)) {
						ToastUtils.show(this, "下线成功");
						removeActivity(FavorDetailFrag.this);
					}else{
						ToastUtils.show(this, "下线失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		}
	}
}
