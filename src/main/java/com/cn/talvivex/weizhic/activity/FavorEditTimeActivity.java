/*
 * Lets the shop change the repeat dates of an offer, which arrives as a FavorListBean under
 * "favorListBeen". There are daily, weekly and monthly sections, each with a header, a check box,
 * an arrow and a MyCalendarView. onCreate offers the stored dates to every calendar and shows the
 * weekly and monthly sections only when their calendar returns a positive count. On submit, the
 * non-empty selections of every visible section are joined with "_" and sent with the offer's
 * couponid. A reply with code "1" closes the screen; any other shows the server's msg.
 */
package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.FavorListBean;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.widget.MyCalendarView;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class FavorEditTimeActivity extends BaseActivity {
	private ImageView backButton;
	private TextView submitText;
	private LinearLayout dailyLayout;
	private LinearLayout weeklyLayout;
	private LinearLayout monthlyLayout;
	private TextView dailyText;
	private TextView weeklyText;
	
	private TextView monthlyText;
	CheckBox dailyCheck,weeklyCheck,monthlyCheck;
	ImageView dailyArrow,weeklyArrow,monthlyArrow;
	MyCalendarView dailyCalendar,weeklyCalendar,monthlyCalendar;
	private TextView addSectionButton;//增加选择日期的栏目按钮
	private FavorListBean favor;
	
	
	
	/**
	 * One listener instance, built with this activity at field initialization, serves all three
	 * check boxes.
	 */
	private CompoundButton.OnCheckedChangeListener checkListener = new FavorEditTimeCheckedListener(this);
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.favor_edit_time_back:
			removeActivity(this);
			break;
		case R.id.favor_edit_time_submit://提交修改
			String couponid = favor.getCouponid();
			StringBuilder repeatdatesBuilder = new StringBuilder();
			// Only visible sections contribute, so dates picked in a hidden section never reach
			// the request.
			if (dailyLayout.getVisibility() == View.VISIBLE) {
				for (String date : dailyCalendar.getSelectedDates()) {
					if (!TextUtils.isEmpty(date)) {
						// Example: daily picks "a" and "b" and weekly picks "c", so the builder
						// holds "a_b_c_".
						repeatdatesBuilder.append(date+"_");
					}
				}
			}
			if (weeklyLayout.getVisibility() == View.VISIBLE) {
				for (String date : weeklyCalendar.getSelectedDates()) {
					if (!TextUtils.isEmpty(date)) {
						repeatdatesBuilder.append(date+"_");
					}
				}
			}
			if (monthlyLayout.getVisibility() == View.VISIBLE) {
				for (String date : monthlyCalendar.getSelectedDates()) {
					if (!TextUtils.isEmpty(date)) {
						repeatdatesBuilder.append(date+"_");
					}
				}
			}
			String repeatdates = null;
			if (!TextUtils.isEmpty(repeatdatesBuilder.toString())) {
				// Dropping the last character removes the trailing separator, giving "a_b_c"; an
				// empty builder leaves repeatdates null, and the toast asks for a date.
				repeatdates = repeatdatesBuilder.deleteCharAt(repeatdatesBuilder.length()-1).toString();
			}
			if (TextUtils.isEmpty(repeatdates)) {
				ToastUtils.show(this, "请选择发布优惠日期!");
			}else {
				// The shop id comes from IApplication's stored user strings, and "editTime" tags
				// the request.
				ShopApi.editThreeHourRules(this, IApplication.getInstance().getUserString("shopid"), repeatdates, couponid,"editTime");
			}
			break;
		case R.id.favor_edit_time_add_section://增加选择日期的栏目按钮
			// The first press reveals a hidden weekly section and stops there. A later press
			// reveals monthly if it is hidden and then removes the add button.
			if (weeklyLayout.getVisibility() == View.GONE) {
				weeklyLayout.setVisibility(View.VISIBLE);
				break;
			}
			if(monthlyLayout.getVisibility() == View.GONE){
				monthlyLayout.setVisibility(View.VISIBLE);
			}
			addSectionButton.setVisibility(View.GONE);
			break;
		}
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_favor_edit_time);
		
		favor = (FavorListBean) getIntent().getSerializableExtra("favorListBeen");
		backButton = (ImageView) findViewById(R.id.favor_edit_time_back);
		submitText = (TextView) findViewById(R.id.favor_edit_time_submit);
		dailyLayout = (LinearLayout) findViewById(R.id.favor_edit_time_daily_date);
		dailyText = (TextView) findViewById(R.id.favor_edit_time_daily_date_text);
		dailyCheck = (CheckBox) findViewById(R.id.favor_edit_time_daily_date_check);
		dailyArrow = (ImageView) findViewById(R.id.favor_edit_time_daily_date_arrow);
		dailyCalendar = (MyCalendarView) findViewById(R.id.favor_edit_time_daily_date_calendar);
		weeklyLayout = (LinearLayout) findViewById(R.id.favor_edit_time_weekly_date);
		weeklyText = (TextView) findViewById(R.id.favor_edit_time_weekly_date_text);
		weeklyCheck = (CheckBox) findViewById(R.id.favor_edit_time_weekly_date_check);
		weeklyArrow = (ImageView) findViewById(R.id.favor_edit_time_weekly_date_arrow);
		weeklyCalendar = (MyCalendarView) findViewById(R.id.favor_edit_time_weekly_date_calendar);
		monthlyLayout = (LinearLayout) findViewById(R.id.favor_edit_time_monthly_date);
		monthlyText = (TextView) findViewById(R.id.favor_edit_time_monthly_date_text);
		monthlyCheck = (CheckBox) findViewById(R.id.favor_edit_time_monthly_date_check);
		monthlyArrow = (ImageView) findViewById(R.id.favor_edit_time_monthly_date_arrow);
		monthlyCalendar = (MyCalendarView) findViewById(R.id.favor_edit_time_monthly_date_calendar);
		addSectionButton = (TextView) findViewById(R.id.favor_edit_time_add_section);
		backButton.setOnClickListener(this);
		submitText.setOnClickListener(this);
		addSectionButton.setOnClickListener(this);
		//设置CheckedChangeListener监听
		dailyCheck.setOnCheckedChangeListener(checkListener);
		weeklyCheck.setOnCheckedChangeListener(checkListener);
		monthlyCheck.setOnCheckedChangeListener(checkListener);
		// Each calendar gets its own argument (0, 1, 2), and the string it returns becomes that
		// section's header.
		String dailyDateSerialized =dailyCalendar.changeMonth(0);
		String weeklyDateSerialized =weeklyCalendar.changeMonth(1);
		String monthlyDateSerialized =monthlyCalendar.changeMonth(2);
		dailyText.setText(dailyDateSerialized);
		weeklyText.setText(weeklyDateSerialized);
		monthlyText.setText(monthlyDateSerialized);
		// Arrays.asList needs a non-null array, so the sections are only filled when repeatdates are present.
		int weekFlag = favor.getRepeatdates() != null ? weeklyCalendar.selectDates(Arrays.asList(favor.getRepeatdates())) : 0;
		int MonthFlag = favor.getRepeatdates() != null ? monthlyCalendar.selectDates(Arrays.asList(favor.getRepeatdates())) : 0;
		// The daily calendar takes the dates only when the array is non-empty, and its return
		// value is not used.
		if (favor.getRepeatdates() != null && favor.getRepeatdates().length != 0) {
			dailyCalendar.selectDates(Arrays.asList(favor.getRepeatdates()));
		}
		if (weekFlag > 0) {
			weeklyLayout.setVisibility(View.VISIBLE);
		}
		if (MonthFlag > 0) {
			monthlyLayout.setVisibility(View.VISIBLE);
			// Once monthly is shown the add button goes away, just as after a second press in
			// onClick.
			addSectionButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFinish(boolean flag, String content, String action) {
		super.onFinish(flag, content, action);
		// The action is not checked, so any successful reply is read as the result of the edit.
		if (flag == true){
			try {
				JSONObject	jsonObject = new JSONObject(content);
				String code = jsonObject.optString("code");
				if ("1".equals(code)) {
					ToastUtils.show(this, "更改成功!");
					removeActivity(this);
				}else {
					ToastUtils.show(this, jsonObject.optString("msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
