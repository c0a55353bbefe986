/*
 * Shows a code's title, shop name and end date from intent extras, and lets the user confirm use
 * only while the end time is later than the passed-in now time. Confirming when the network is
 * connected calls ShopApi.getCoupon with the numCode extra and the stored shopid. onFinish parses
 * a JSON reply: code "1" runs initData, which removes this activity and sets user string "qcode"
 * to "1", and code "0" shows the reply's msg. onCreate must fill intentArgs before initViews, and
 * initViews must set both times before initListeners compares them.
 */
package com.cn.talvivex.weizhic.activity_qcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.Logger;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class UsefulCodeFrag extends BaseActivity {
	/**
	 * Indexes 0 to 5 hold title, body, numCode, biaoshi, endtime and nowtime, in the order
	 * onCreate builds the array.
	 */
	private String[] intentArgs;// title/body/numCode/biaoshi/endtime/nowtime

	private TextView tvTitleNameView, sureTextView;
	private TextView tvTitleView;
	private TextView tvEndTimeView;
	private ImageView ivRegisterSuccBackView;
	private RelativeLayout ivUseFulCodeSureLayout;
	String endTime = "";
	String now = "";
	long endLongTime = 0;
	long nowLongTime = 0;

	public void initData() {
		removeActivity(this);
		IApplication.getInstance().putUserString("qcode",
				"1");
	}

	@Override
	public void onFinish(boolean ok, String data, String dataToCache) {
		Logger.logInfo("UsefulCodseFrag" + data);
		// A failed request, a reply that is not JSON, or a reply missing "code" changes nothing
		// here. Codes other than "1" and "0" are ignored, and super.onFinish runs in every case.
		if (ok) {
			try {
				JSONObject jobject = new JSONObject(data);
				String code = jobject.getString("code");
				if ("1".equals(code)) {
					onUseConfirmed();
				} else if ("0".equals(code)) {
					ToastUtils.show(this, jobject.getString("msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		super.onFinish(ok, data, dataToCache);
	}

	protected void initViews() {
		tvTitleNameView = (TextView) findViewById(R.id.tv_title_name);
		sureTextView = (TextView) findViewById(R.id.tvSureshiyong);
		tvTitleView = (TextView) findViewById(R.id.tv_title);
		tvEndTimeView = (TextView) findViewById(R.id.tv_endtime);
		ivRegisterSuccBackView = (ImageView) findViewById(R.id.iv_register_succ_back);// 返回按钮
		ivUseFulCodeSureLayout = (RelativeLayout) findViewById(R.id.iv_usefulcode_sure);// 确认使用

		ivRegisterSuccBackView.setVisibility(View.VISIBLE);
		// The biaoshi extra is shown in the title-name view.
		tvTitleNameView.setText(intentArgs[3]);
		String wenzi = IApplication.getInstance().getUserPrefs().getString("busshopname", "");
		// Joins the stored shop name with the title using a full-width comma; a missing
		// "busshopname" leaves the prefix empty.
		tvTitleView.setText(wenzi + "，" + intentArgs[0]);

		// the intent passes times in seconds
		endLongTime = Long.parseLong((intentArgs[4])) * 1000;
		nowLongTime = Long.parseLong((intentArgs[5])) * 1000;
		// Formats in the device's default time zone, as year年month月day日.
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
		endTime = format.format(new Date(endLongTime));
		long date = System.currentTimeMillis() / 1000;
		tvEndTimeView.setText("截止日期：" + endTime);
	}

	protected void initListeners() {
		// The comparison is strict, so equal end and now times disable the button. A disabled
		// button gets no click listener, the text "无法使用" and the wanchengkuang background.
		if (endLongTime > nowLongTime) {
			ivUseFulCodeSureLayout.setOnClickListener(this);
		} else {
			sureTextView.setText("无法使用");
			ivUseFulCodeSureLayout.setBackgroundResource(R.drawable.wanchengkuang);
		}
		ivRegisterSuccBackView.setOnClickListener(this);
	}

	public void onUseConfirmed() {
		initData();
	}

	public void submitUse() {
		String shopid = IApplication.getInstance().getUserPrefs().getString("shopid", "");
		// Stores the request in the inherited httpRequest field; nothing in this method waits for
		// a reply.
		httpRequest = ShopApi.getCoupon(this, intentArgs[2], shopid, "useCode");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_register_succ_back://返回按钮
			initData();
			break;
		case R.id.iv_usefulcode_sure://确认使用
			// Checks the network first so that an offline tap shows a toast instead of sending the
			// request.
			if (NetworkHelper.getInstance(this).isNetworkConnected())
				submitUse();
			else
				showToast("网络出现异常");
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String body = intent.getStringExtra("body");
		String numCode = intent.getStringExtra("numCode");
		String biaoShi = intent.getStringExtra("biaoshi");
		// This local holds the raw seconds string and hides the endTime field, which initViews
		// later fills with the formatted date.
		String endTime = intent.getStringExtra("endtime");
		now = intent.getStringExtra("nowtime");
		intentArgs = new String[] { title, body, numCode, biaoShi, endTime,
				now };
		setContentView(R.layout.usefulcode);
		initViews();
		initListeners();

	}

}
