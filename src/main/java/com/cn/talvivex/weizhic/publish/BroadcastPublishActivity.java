/*
 * Lets a shop publish a broadcast over a chosen date range. onCreate fills the start and end
 * fields with today and one month later, then asks the server for broadcast info. onFinish stores
 * the purchase count, daily price and days left; these gate the buy-days link and the submit
 * check. Tapping a date row opens a bottom wheel dialog seeded from the saved start or end values,
 * and its listeners receive this activity and the wheels. Submit validates the input, parses both
 * dates and sends them in seconds through ShopApi.addBroadcast, and onFinish handles that reply as
 * well.
 */
package com.cn.talvivex.weizhic.publish;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.adapter.NumberWheelAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.view.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BroadcastPublishActivity extends BaseActivity {
	private ImageView backIcon;
	private TextView balanceText;
	private EditText titleEdit;
	private RelativeLayout startLayout;
	/**
	 * The date text views and the date ints are package-private, so same-package classes such as
	 * the dialog listeners can read and set them.
	 */
	TextView startText;
	private RelativeLayout endLayout;
	TextView endText;
	private Button submitButton;
	int startYear;
	/**
	 * startMonth and endMonth are zero-based, as Calendar returns them (January is 0); the day
	 * fields are 1-based.
	 */
	int startMonth;
	int startDay;
	int endYear;
	int endMonth;
	int endDay;
	/**
	 * All three stay -1 until getBroadcastInfo returns three non-empty values; a price of -1
	 * disables the buy-days link, and a negative maxDays blocks submit.
	 */
	private int price = -1;
	private int maxDays = -1;
	private int buyNum = -1;

	/**
	 * Gregorian rule: 2004 and 2000 give true, while 2100 gives false because it is divisible by
	 * 100 but not by 400.
	 */
	static boolean isLeapYear(int year) {
		return ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0);
	}

	/**
	 * The flag chooses which saved date seeds the wheels: "startTime" uses the start fields and
	 * any other value the end fields. The same flag is passed to the confirm listener.
	 */
	private void showDatePicker(String flag) {
		int year;
		int month;
		int day;
		if ("startTime".equals(flag)) {
			year = this.startYear;
			month = this.startMonth;
			day = this.startDay;
		} else {
			year = this.endYear;
			month = this.endMonth;
			day = this.endDay;
		}
		Dialog dialog = new Dialog(this, 2131361795);
		dialog.setContentView(2130903161);
		Window window = dialog.getWindow();
		// The dialog sits at the bottom and spans the full width.
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(2131361796);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView confirmText = (TextView) dialog.findViewById(R.id.txt_confirm);
		TextView cancelText = (TextView) dialog.findViewById(R.id.txt_cancel);
		WheelView yearWheel = (WheelView) dialog.findViewById(R.id.wv_year);
		WheelView monthWheel = (WheelView) dialog.findViewById(R.id.wv_month);
		WheelView dayWheel = (WheelView) dialog.findViewById(R.id.wv_day);

		yearWheel.setAdapter(new NumberWheelAdapter(2000, 2100));
		yearWheel.setCyclic(true);
		yearWheel.setLabel("年");
		// The year wheel covers 2000 to 2100 and is indexed from 2000, so year 2030 is item 30.
		yearWheel.setCurrentItem(year - 2000);

		monthWheel.setAdapter(new NumberWheelAdapter(1, 12));
		monthWheel.setLabel("月");
		monthWheel.setCyclic(true);
		// The month is already zero-based, so it maps directly to the item index: month 0 is the
		// first entry, 1.
		monthWheel.setCurrentItem(month);

		// months with 31 and with 30 days
		Integer[] num = { Integer.valueOf(1), Integer.valueOf(3),
				Integer.valueOf(5), Integer.valueOf(7), Integer.valueOf(8),
				Integer.valueOf(10), Integer.valueOf(12) };
		Integer[] signals = { Integer.valueOf(4), Integer.valueOf(6),
				Integer.valueOf(9), Integer.valueOf(11) };
		List<Integer> mlist = Arrays.asList(num);
		List<Integer> slist = Arrays.asList(signals);
		dayWheel.setLabel("日");
		dayWheel.setCyclic(true);
		// month + 1 turns the index back into a calendar month number before the lookups; month 1
		// (February) is in neither list, so it gets 29 days in a leap year and 28 otherwise.
		if (mlist.contains(Integer.valueOf(month + 1))) {
			dayWheel.setAdapter(new NumberWheelAdapter(1, 31));
		} else if (slist.contains(Integer.valueOf(month + 1))) {
			dayWheel.setAdapter(new NumberWheelAdapter(1, 30));
		} else if (isLeapYear(year))
			dayWheel.setAdapter(new NumberWheelAdapter(1, 29));
		else {
			dayWheel.setAdapter(new NumberWheelAdapter(1, 28));
		}
		// The saved day is 1-based, so day 15 maps to item 14.
		dayWheel.setCurrentItem(day - 1);
		// The year and month change listeners get the day wheel and slist, the list of 30-day
		// months; confirm gets all three wheels, the flag and the dialog, and cancel gets only the
		// dialog.
		yearWheel.addChangingListener(new BroadcastYearWheelListener(this, monthWheel,
				dayWheel, slist));
		monthWheel.addChangingListener(new BroadcastPublishWheelListener(this,
				yearWheel, monthWheel, dayWheel, slist));
		confirmText.setOnClickListener(new BroadcastPublishDateListener(
				this, yearWheel, monthWheel, dayWheel, flag, dialog));
		cancelText.setOnClickListener(new BroadcastPublishDismissListener(
				this, dialog));
		dialog.show();
	}

	/**
	 * Prefixes a single digit with "0": "7" becomes "07", while "12" and null come back unchanged,
	 * which keeps the MM and dd parts at two digits.
	 */
	static String padZero(String str) {
		List<String> list = Arrays.asList(new String[] { "0", "1", "2", "3",
				"4", "5", "6", "7", "8", "9" });
		if ((str != null) && (list.contains(str)))
			str = new StringBuilder("0").append(str).toString();
		return str;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_icon:
			removeActivity(this);
			break;
		case R.id.txt_balance:
			// Until broadcast info arrives, price is -1 and the link does nothing; the purchase
			// count is sent under the key "isFirst".
			if (this.price != -1) {
				Intent intent = new Intent(this, BroadcastBuyDaysActivity.class);
				intent.putExtra("broadcast_price", this.price);
				intent.putExtra("isFirst", this.buyNum);
				startActivity(intent);
			}
			break;
		case R.id.ry_start_time:
			showDatePicker("startTime");
			break;
		case R.id.ry_end_time:
			showDatePicker("endTime");
			break;
		case R.id.btn_submit:
			// A negative maxDays means broadcast info has not loaded or lacked a field, so submit
			// is ignored with no message.
			if (this.maxDays < 0)
				break;
			String desc = this.titleEdit.getText().toString().trim();
			String startTime = this.startText.getText().toString().trim();
			String endTime = this.endText.getText().toString().trim();
			if ((TextUtils.isEmpty(desc)) || (TextUtils.isEmpty(startTime))
					|| (TextUtils.isEmpty(endTime))) {
				showToast("请输入完整信息!");
				return;
			}
			// The pattern matches the yyyy/MM/dd text set in onCreate; parsing a date-only string
			// gives midnight of that day in the device's time zone.
			SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
			try {
				long startTimes = df.parse(startTime).getTime();
				long endTimes = df.parse(endTime).getTime();
				// Start is refused only if it lies more than one day (86400000 ms) before now, so
				// today's date always passes; yesterday checked at 01:00 is 25 hours back and
				// fails.
				if (System.currentTimeMillis() - startTimes > 86400000L) {
					showToast("开始时间不能小于当前时间!");
					return;
				}
				// End must be at least one full day after start: equal dates give 0 and are
				// refused, and consecutive dates give 86400000 and pass.
				if (endTimes - startTimes < 86400000L) {
					showToast("结束时间不能小于或等于开始时间!");
					return;
				}
				// Integer division gives whole days, so a 30-day range passes when maxDays is 30
				// and fails when it is 29.
				if ((endTimes - startTimes) / 86400000L > this.maxDays) {
					showToast("可用天数不足!");
					return;
				}
				// the server expects seconds
				String start = String.valueOf(startTimes / 1000L);
				String end = String.valueOf(endTimes / 1000L);
				// The reply arrives in onFinish under the tag "publishBroadcast".
				ShopApi.addBroadcast(this,
						IApplication.getInstance().getUserString(
								"shopid"), desc, start, end,
						"publishBroadcast");
			} catch (ParseException e) {
				// An unparsable date is only logged, with no toast.
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903043);
		this.backIcon = ((ImageView) findViewById(R.id.back_icon));
		this.balanceText = ((TextView) findViewById(R.id.txt_balance));
		this.titleEdit = ((EditText) findViewById(R.id.et_desc));
		this.startLayout = ((RelativeLayout) findViewById(R.id.ry_start_time));
		this.startText = ((TextView) findViewById(R.id.txt_start_time));
		this.endLayout = ((RelativeLayout) findViewById(R.id.ry_end_time));
		this.endText = ((TextView) findViewById(R.id.txt_end_time));
		this.submitButton = ((Button) findViewById(R.id.btn_submit));

		this.backIcon.setOnClickListener(this);
		this.balanceText.setOnClickListener(this);
		this.startLayout.setOnClickListener(this);
		this.endLayout.setOnClickListener(this);
		this.submitButton.setOnClickListener(this);

		// default range: today until one month later
		Calendar calendar = Calendar.getInstance();
		// Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH, and add(2, 1)
		// moves one month ahead; adding a month to the 31st clamps to the last day of the next
		// month.
		this.startYear = calendar.get(1);
		this.startMonth = calendar.get(2);
		this.startDay = calendar.get(5);
		calendar.add(2, 1);
		this.endYear = calendar.get(1);
		this.endMonth = calendar.get(2);
		this.endDay = calendar.get(5);

		// Adding 1 turns the zero-based month into the displayed month number before padding.
		String startMonth = padZero(String.valueOf(this.startMonth + 1));
		String startDay = padZero(String.valueOf(this.startDay));
		String endMonth = padZero(String.valueOf(this.endMonth + 1));
		String endDay = padZero(String.valueOf(this.endDay));
		this.startText.setText(new StringBuilder(String.valueOf(this.startYear))
				.append("/").append(startMonth).append("/").append(startDay)
				.toString());
		this.endText.setText(new StringBuilder(String.valueOf(this.endYear))
				.append("/").append(endMonth).append("/").append(endDay)
				.toString());
		// The reply is handled in onFinish under the tag "getBroadcastInfo".
		com.cn.talvivex.network.ShopApi.getBroadcastInfo(this,
				IApplication.getInstance().getUserString("shopid"),
				"getBroadcastInfo");
	}

	@Override
	public void onFinish(boolean result, String response, String method) {
		super.onFinish(result, response, method);
		if (result) {
			if ("getBroadcastInfo".equals(method))
				try {
					JSONObject json = new JSONObject(response);
					int code = json.optInt("code");
					if (1 == code) {
						JSONObject data = json.optJSONObject("datainfo");
						String days = data.optString("buy_num");
						String price = data.optString("price");
						String leftDays = data.optString("last_days");
						// The label is set from last_days even when that value is empty; the three
						// numbers are stored only when all of them are non-empty.
						this.balanceText.setText("当前可用天数：" + leftDays + "天");
						if ((!TextUtils.isEmpty(days))
								&& (!TextUtils.isEmpty(price))
								&& (!TextUtils.isEmpty(leftDays))) {
							this.buyNum = Integer.parseInt(days);
							this.price = Integer.parseInt(price);
							this.maxDays = Integer.parseInt(leftDays);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			else if ("publishBroadcast".equals(method))
				try {
					JSONObject json = new JSONObject(response);
					int code = json.optInt("code");
					if (1 == code) {
						showToast("发布广播成功");
						// On success the screen closes; on failure the server's msg is appended to
						// the failure text.
						removeActivity(this);
					} else {
						String message = json.optString("msg");
						showToast("发布广播失败!" + message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
		}
	}
}
