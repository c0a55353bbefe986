/*
 * Lets the user pick a start and an end time of day with two wheel dialogs and submits them
 * together as one "HH:mm-HH:mm" string. onCreate splits the incoming "servicetime" extra on "-"
 * into startTime and endTime. Those two values fill the labels and preset each dialog's wheels.
 * Confirming a dialog sets its own end of the range, rereads the other end from its label and
 * rebuilds selectedTime. The sure button sends selectedTime only after a dialog has been confirmed
 * and otherwise just finishes. A successful reply hands the string back as the "result" extra with
 * RESULT_OK.
 */
package com.cn.talvivex.weizhic.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.adapter.ArrayWheelAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.view.WheelView;

/**
 * 起送时间Activity
 *
 */
public class BMSServiceTimeActivity extends BaseActivity {

	private String shopId;
	private String token;
	/**
	 * Both ends default to "00:00" and are replaced in onCreate only when the incoming extra
	 * contains a "-".
	 */
	String startTime = "00:00";
	String endTime = "00:00";
	/**
	 * Stays null until a dialog is confirmed, and submitServiceTime uses that to choose between
	 * sending and simply closing.
	 */
	String selectedTime;
	NetworkHelper networkHelper;
	
	private ImageView backButton;
	private ImageView sureButton;
	private RelativeLayout startTimeLayout;
	private RelativeLayout endTimeLayout;
	TextView startTimeText;
	TextView endTimeText;
	
	/**
	 * Passed to showTimePicker to choose which end of the range a dialog edits. These are not
	 * startActivityForResult codes.
	 */
	private final int START_REQUEST=1;
	private final int END_REQUEST=2;
	
	
	/**
	 * 获取数据
	 */
	private void initViews(){
		// Both values fall back to an empty string when the preference is missing.
		shopId = IApplication.getInstance().getUserPrefs().getString("shopid", "");
        token = IApplication.getInstance().getUserPrefs().getString("token", "");
        backButton=(ImageView)findViewById(R.id.iv_servicetime_back);
        sureButton=(ImageView)findViewById(R.id.iv_servicetime_sure);
        startTimeLayout=(RelativeLayout)findViewById(R.id.rl_startservicetime);
        endTimeLayout=(RelativeLayout)findViewById(R.id.rl_endservicetime);
        startTimeText=(TextView)findViewById(R.id.tv_startservicetime);
        endTimeText=(TextView)findViewById(R.id.tv_endservicetime);
	}
	
	
	/**
	 * 显示时间选择器
	 */
	private void showTimePicker(final int actionType){
	        // 屏幕宽度（像素）
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Scales text to the screen width against a 320-pixel base. For example, a
			// 1080-pixel-wide screen gives 3.375, so the wheel text size becomes 15 * 3.375 =
			// 50.625.
			float density = metrics.widthPixels / 320f;
			final Dialog dialog = new Dialog(this, R.style.MyDialog);
			dialog.setContentView(R.layout.baimiaosongjuli);
			Window window = dialog.getWindow();
			window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
			window.setWindowAnimations(R.style.mystyle); // 添加动画
			window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			final WheelView hourWheel = (WheelView) dialog.findViewById(R.id.main);
			final WheelView minuteWheel = (WheelView) dialog.findViewById(R.id.sub2);
			ImageView sureImage=(ImageView)dialog.findViewById(R.id.iv_sure);
			ImageView cancelImage=(ImageView)dialog.findViewById(R.id.iv_cancel);
			// An hour's index equals its value, and minutes exist only in steps of ten, so a
			// stored minute such as "15" matches no entry.
			final String [] times=new String[]{"00","01","02","03","04","05","06","07","08","09","10",
					"11","12","13","14","15","16","17","18","19","20","21","22","23"};
			final String [] minutes=new String[]{"00","10","20","30","40","50"};
			 minuteWheel.setVisibility(View.VISIBLE);
	            hourWheel.setAdapter(new ArrayWheelAdapter(times));
	            hourWheel.setCyclic(true);
	            hourWheel.setVisibleItems(5);
	            // Index 0 is set first so that a stored value with no match in the arrays leaves
	            // the wheel at "00".
	            hourWheel.setCurrentItem(0);
	            hourWheel.setTextSize(15 * density);

	            minuteWheel.setAdapter(new ArrayWheelAdapter(minutes));
	            minuteWheel.setCyclic(true);
	            minuteWheel.setVisibleItems(5);
	            minuteWheel.setCurrentItem(0);
	            minuteWheel.setTextSize(15 * density);
	            
	            if(actionType==START_REQUEST){
	            	//赋默认值
 	            	if(startTime.contains(":")){
 	            		String defaultTime=startTime.split(":")[0];
 	            		String defaultMinute=startTime.split(":")[1];
 	            		for(int i=0;i<times.length;i++){
 	            			if(defaultTime.equals(times[i])){
 	            				hourWheel.setCurrentItem(i);
 	            			}
 	            		}
 	            		
 	            		for(int i=0;i<minutes.length;i++){
 	            			if(defaultMinute.equals(minutes[i])){
 	            				minuteWheel.setCurrentItem(i);
 	            			}
 	            		}
 	            	}
	            }else if(actionType==END_REQUEST){
	            	//赋默认值
 	            	if(endTime.contains(":")){
 	            		String defaultTime=endTime.split(":")[0];
 	            		String defaultMinute=endTime.split(":")[1];
 	            		for(int i=0;i<times.length;i++){
 	            			if(defaultTime.equals(times[i])){
 	            				hourWheel.setCurrentItem(i);
 	            			}
 	            		}
 	            		
 	            		for(int i=0;i<minutes.length;i++){
 	            			if(defaultMinute.equals(minutes[i])){
 	            				minuteWheel.setCurrentItem(i);
 	            			}
 	            		}
 	            	}
	            }
	           
	            
			sureImage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Builds the picked time from the two wheels, e.g. "08" + ":" + "30" gives
					// "08:30".
					String Small=((WheelView)minuteWheel).getCurrentItemValue();
					//选中的起送时间
					String value = ((WheelView) hourWheel).getCurrentItemValue();
					String selectValue=value+":"+Small;
					//为起始时间和结束时间赋值
					if(actionType==START_REQUEST){
						startTime=selectValue;
						startTimeText.setText(selectValue);
						
						//拼装结束时间
						endTime=(endTimeText.getText().toString());
						
						
					}else if(actionType==END_REQUEST){
						endTime=selectValue;
						endTimeText.setText(selectValue);
						//拼装起始时间
						startTime=(startTimeText.getText().toString());
					}
					//拼装提交的服务时间
					selectedTime=startTime+"-"+endTime;
					dialog.cancel();
						
				}
			});
			cancelImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();
				}
			});
			dialog.show();
			
		}
	
	
	
	/**
	 * 绑定监听
	 */
	private void bindListeners(){
		startTimeLayout.setOnClickListener(this);
		endTimeLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra comes from BMSSettingAcitivity. For example, "08:00-22:00" gives startTime
		// "08:00" and endTime "22:00". This must run before initData, which writes both values
		// into the labels.
		String time = getIntent().getStringExtra("servicetime");
		if(time.contains("-")){
			startTime = time.split("-")[0];
			endTime = time.split("-")[1];
		}
		setContentView(R.layout.activity_bmsservicetime);
		initViews();
		bindListeners();
		initData();
	}
	
	/**
	 * 初始化数据
	 */
	private void initData() {
		networkHelper = NetworkHelper.getInstance(this);
		startTimeText.setText(startTime);
		endTimeText.setText(endTime);
	}

	
	
	/**
	 * 提交百秒送服务时间
	 */
	private void submitServiceTime(){
		// Sends only once a dialog has been confirmed, and the reply is matched in onFinish by the
		// "setBMSServiceTime" request code.
		if(selectedTime!=null&&selectedTime.contains("-")){
			httpRequest=ShopApi.setBMSServiceTime(this, shopId, selectedTime, "setBMSServiceTime");
		}else{
			BMSServiceTimeActivity.this.finish();
		}
	}

	@Override
	public void onFinish(boolean isSuccess, String result, String requestCode) {
		super.onFinish(isSuccess, result, requestCode);
		// On success, selectedTime goes back as "result", which BMSSettingAcitivity reads under
		// request code 2.
		if("setBMSServiceTime".equals(requestCode)&&isSuccess){
			Intent data=new Intent();
			data.putExtra("result", selectedTime);
			setResult(RESULT_OK, data);
			finish();
		}
	}
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		//返回按钮
		case R.id.iv_servicetime_back:
			// Leaving this way sets no result, so the caller keeps its old service time.
			removeActivity(this);
			break;
		//确认按钮
		case R.id.iv_servicetime_sure:
			submitServiceTime();
			break;
		//开始时间文本
		case R.id.rl_startservicetime:
			showTimePicker(START_REQUEST);
			break;
		//结束时间文本
		case R.id.rl_endservicetime:
			showTimePicker(END_REQUEST);
			break;
		default:
			break;
		}
	}
	
	
	
}
