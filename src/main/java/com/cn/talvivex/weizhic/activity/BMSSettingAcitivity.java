/*
 * Shows and edits a shop's 百秒送 settings: an on/off switch, a start price, a service time and a
 * list of switch categories. onCreate stops early with a toast when there is no network. Otherwise
 * it requests all settings and hides the panel. The "requestAllSateInfo" reply fills the fields,
 * sets the switch without firing its listener, shows or hides contentLayout, and builds the
 * category list in an AsyncTask. Toggling the switch sends an open or close request, and success
 * slides the panel in or out. The price and time rows open BasePriceActivity (code 1) and
 * BMSServiceTimeActivity (code 2) for a result, and onActivityResult copies the returned values
 * into the fields used for the next launch. Tapping a category hands it to BMSStatusActivity
 * through Constant.selectedCategory.
 */
package com.cn.talvivex.weizhic.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.adapter.CategoryAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.BMSCategoryBean;
import com.cn.talvivex.weizhic.bean.BMSSwitchBean;
import com.cn.talvivex.weizhic.bean.SettingBean;
import com.cn.talvivex.weizhic.bean.SettingBeanBMSSwitch;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百秒送Activity
 */
public class BMSSettingAcitivity extends BaseActivity{
	
	NetworkHelper networkHelper;
	private TextView titleText;
	private ImageView backImage;
	LinearLayout contentLayout;
	private RelativeLayout priceLayout;
	private RelativeLayout serviceTimeLayout;
	private TextView priceText;
	private TextView serviceTimeText;
	ToggleButton bmsSwitch;
	ListView managerList;
	List<BMSCategoryBean> categories;
	CategoryAdapter categoryAdapter;
	private SettingBean settingBean;
	private String selectedPrice;
	/**
	 * Field initializers run when the activity object is built, before onCreate, so these hold the
	 * preference values at that moment, or "" if unset.
	 */
	String shopId = IApplication.getInstance().getUserPrefs().getString("shopid", "");
    String token = IApplication.getInstance().getUserPrefs().getString("token", "");
    int distanceIndex = 0;
    String distance ="";
    /**
     * Server-side start price from the settings reply. selectedPrice takes precedence over it once
     * BasePriceActivity has returned a price.
     */
    private int startPrice;
    private String serviceTime;
    /**
     * Filled from the settings reply, then overwritten by BasePriceActivity results, and passed
     * out again on the next price launch.
     */
    private String bmsPlusFlag;
    private String bmsPlusValue;
	
	/**
	 * Code "1" opens and "0" closes. cmd is also the request code, which routes the reply in
	 * onFinish.
	 */
	private void sendRequest(String code, String cmd){
		httpRequest = ShopApi.setBMSStatus(this, shopId, code, cmd, cmd);
	}
	
	/**
	 * 请求全部状态
	 */
	private void requestAllStatus(){
		// The reply is matched in onFinish by the request code "requestAllSateInfo".
		httpRequest = ShopApi.getBMSSetting(this, shopId, "requestAllSateInfo");
	}
	
	private void initViews(){
		titleText=(TextView)findViewById(R.id.tv_title_name);
		titleText.setText("百秒送");
		backImage=(ImageView)findViewById(R.id.iv_changepaswd_back);
		
		contentLayout=(LinearLayout)findViewById(R.id.ll_bmssetting);
		priceLayout=(RelativeLayout)findViewById(R.id.rl_qisongjia);
		priceText=(TextView)findViewById(R.id.tv_qisongjia);
		serviceTimeLayout=(RelativeLayout)findViewById(R.id.rl_servicetime);
		serviceTimeText=(TextView)findViewById(R.id.tv_servicetime);
		bmsSwitch=(ToggleButton)findViewById(R.id.tb_bmsmanage);
		managerList=(ListView)findViewById(R.id.lv_bms_manager);
	}
	
	/**
	 * 初始化Bean
	 * @param result
	 */
	private void parseSettingBean(String result){
		// If Gson rejects the JSON, the exception reaches the catch in onFinish and settingBean
		// keeps its previous value.
		Gson g = new Gson();
		settingBean = g.fromJson(result,SettingBean.class);
	}
	
	/**
	 * 滑动页面
	 * @param show
	 */
	private void slidePanel(final boolean show){
		Animation animation=null;
		//显示
		if(show){
			// Showing moves the layout on the Y axis from one own height above (-1) down to 0.
			// Hiding moves it from 0 up to -1.
			animation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
					0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
		//隐藏
		}else{
				animation = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, -1.0f);
		}
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				//动画结束后，设置布局可见
				if(show){
					contentLayout.setVisibility(View.VISIBLE);
				}else{
					if(contentLayout.getVisibility()==View.VISIBLE){
						contentLayout.setVisibility(View.GONE);
					}
				}
				
			}
		});
		animation.setDuration(500);
		// Keeps the layout at its end position after the animation instead of snapping back.
		animation.setFillAfter(true);
		contentLayout.startAnimation(animation);
	}
	
	
	/**
	 * Android also calls this when setChecked changes the state from code, so it is detached while
	 * a loaded status is applied.
	 */
	private CompoundButton.OnCheckedChangeListener bmsSwitchListener=new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked){
				sendRequest("1", "openBMS");
			}else{
				sendRequest("0", "closeBMS");
			}
		}
	};
	
	private void bindListeners(){
		bmsSwitch.setOnCheckedChangeListener(bmsSwitchListener);
		backImage.setOnClickListener(this);
		priceLayout.setOnClickListener(this);
		serviceTimeLayout.setOnClickListener(this);
		managerList.setOnItemClickListener(itemClickListener);
	}
	
	private void hidePanel(){
		// Starts the panel out of view until the settings reply decides whether it should show.
		slidePanel(false);
	}
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化网络帮助类
		networkHelper = NetworkHelper.getInstance(this);
		// Without a connection the method returns before setContentView, so no layout is set and
		// no request is sent.
		if(!networkHelper.isNetworkConnected()){
			Toast.makeText(this, "网络出现异常！", Toast.LENGTH_SHORT).show();
			return;
		}
		setContentView(R.layout.baimiaosong);
		//网络请求，请求百秒送状态信息
		requestAllStatus();
		initViews();
		bindListeners();
		hidePanel();
	}

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			//缓存数据
			if(categories == null){
				categories = new ArrayList<BMSCategoryBean>();
			}
			// The tapped bean comes straight from the adapter at the clicked position.
			BMSCategoryBean category = (BMSCategoryBean) categoryAdapter.getItem(position);
			
			//设置跳转对象
			Constant.selectedCategory = category;
			Intent intent = new Intent(BMSSettingAcitivity.this,BMSStatusActivity.class);
			startActivity(intent);
		}

	};
	
	
	@Override
	public void onBackKeyPressed() {
		removeActivity(this);
	}
	
	
	@Override
	public void onFinish(boolean isSuccess, String result, String requestCode) {
		super.onFinish(isSuccess, result, requestCode);
		// Only successful callbacks are handled here. A failed request changes nothing in this
		// activity.
		if(isSuccess){
			//开启百秒送
			if("openBMS".equals(requestCode)){
				try {
					JSONObject json = new JSONObject(result);
					String code = json.getString("code");
					// Only a "code" of "1" slides the panel. getString throws when "code" is
					// missing, and that is caught below.
					if("1".equals(code)){
						// Made visible before the slide, because a GONE view is not drawn and the
						// animation would not be seen.
						if(contentLayout.getVisibility()==View.GONE){
							contentLayout.setVisibility(View.VISIBLE);
						}
						slidePanel(true);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				//关闭百秒送
			}else if("closeBMS".equals(requestCode)){
				
				try {
					JSONObject json = new JSONObject(result);
					String code = json.getString("code");
					if("1".equals(code)){
						slidePanel(false);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				//请求百秒送所有状态
			}else if("requestAllSateInfo".equals(requestCode)){
				try {
					//解析数据
					parseSettingBean(result);
					if(settingBean.getCode().equals("1")){
						String status = settingBean.getBmsstatus();
						//存储
						IApplication.getInstance().putUserString("setbmsstatus", status);
						startPrice = settingBean.getBmsstartprice();
						bmsPlusFlag=settingBean.getBmsplus();
						bmsPlusValue=settingBean.getBmsplusvalue();
						serviceTime = settingBean.getBmsshoptime();
						settingBean.getBmsdis();
						
						// Must stay before both setChecked calls. Otherwise applying the loaded
						// state would send an openBMS or closeBMS request back to the server.
						bmsSwitch.setOnCheckedChangeListener(null);
						//百秒送开启状态
						if("1".equals(status)){
							bmsSwitch.setChecked(true);
							contentLayout.setVisibility(View.VISIBLE);
							slidePanel(true);
						//百秒送关闭状态
						}else{
							bmsSwitch.setChecked(false);
							contentLayout.setVisibility(View.GONE);
							slidePanel(false);
						}
						// Reattached after both branches so that later user taps send requests
						// again.
						bmsSwitch.setOnCheckedChangeListener(bmsSwitchListener);
						priceText.setText(startPrice+"");
						serviceTimeText.setText(serviceTime);
						SettingBeanBMSSwitch bmsswitch = settingBean.getBmsswitch();
						// Builds the category list off the UI thread. onPostExecute then applies
						// it on the UI thread.
						AsyncTask<SettingBeanBMSSwitch, Integer, List<BMSCategoryBean>> task = new AsyncTask<SettingBeanBMSSwitch, Integer, List<BMSCategoryBean>>() {
							@Override
							protected List<BMSCategoryBean> doInBackground(
									SettingBeanBMSSwitch... params) {
								SettingBeanBMSSwitch bmsSwitch = params[0];
								List<BMSCategoryBean> categorys = new ArrayList<BMSCategoryBean>();
								//判断服务提供商
								if("1".equals(bmsSwitch.serviceprovider.status)){
									//服务提供商下的开关
									List<BMSSwitchBean> switchs = new ArrayList<BMSSwitchBean>();
									if(categoryAdapter==null){
										// The provider group holds one switch titled "服务提供商" with
										// the provider's code and status. getTitle and getName
										// fill the category's type name and number.
										BMSSwitchBean serviceSwitch = new BMSSwitchBean();
										BMSCategoryBean category = new BMSCategoryBean();
										serviceSwitch.setCode(bmsSwitch.serviceprovider.code);
										serviceSwitch.setStatus(bmsSwitch.serviceprovider.status);
										serviceSwitch.setTitle("服务提供商");
										switchs.clear();
										switchs.add(serviceSwitch);
										
										category.setTypeName(bmsSwitch.serviceprovider.getTitle());
										category.setSwitchList(switchs);
										category.setNumber(bmsSwitch.serviceprovider.getName());
										categorys.add(category);
									}
								}
								
								
								//判断注册信息
								if("1".equals(bmsSwitch.registerinfo.status)){
									if(categoryAdapter==null){
									//注册信息下的开关
									List<BMSSwitchBean> switchs = new ArrayList<BMSSwitchBean>();
									
									// The register-info group holds two switches, business phone
									// and business license, with titles taken from the reply.
									BMSSwitchBean companyPhone = new BMSSwitchBean();
									companyPhone.setCode(bmsSwitch.registerinfo.businessphone.code);
									companyPhone.setStatus(bmsSwitch.registerinfo.businessphone.status);
									companyPhone.setTitle(bmsSwitch.registerinfo.businessphone.getTitle());
									switchs.add(companyPhone);
									
									BMSSwitchBean businessLicence = new BMSSwitchBean();
									businessLicence.setCode(bmsSwitch.registerinfo.businesslicense.code);
									businessLicence.setStatus(bmsSwitch.registerinfo.businesslicense.status);
									businessLicence.setTitle(bmsSwitch.registerinfo.businesslicense.getTitle());
									switchs.add(businessLicence);
									
									BMSCategoryBean category = new BMSCategoryBean();
									category.setTypeName(bmsSwitch.registerinfo.getTitle());
									category.setSwitchList(switchs);
									category.setNumber(bmsSwitch.registerinfo.getName());
									categorys.add(category);
									}
								}
								
								//判断配送状态
								if("1".equals(bmsSwitch.deliverystatus.status)){
									//配送状态下的开关
									List<BMSSwitchBean> switchs = new ArrayList<BMSSwitchBean>();
									// The delivery group holds one switch titled "百秒送机器人" with the
									// delivery status code and status.
									BMSSwitchBean machine = new BMSSwitchBean();
									BMSCategoryBean category = new BMSCategoryBean();
									if(categoryAdapter==null){
									machine.setCode(bmsSwitch.deliverystatus.getCode());
									machine.setStatus(bmsSwitch.deliverystatus.getStatus());
									machine.setTitle("百秒送机器人");
									switchs.clear();
									switchs.add(machine);
									category.setTypeName(bmsSwitch.deliverystatus.getTitle());
									category.setSwitchList(switchs);
									category.setNumber(bmsSwitch.deliverystatus.getName());
									categorys.add(category);
									}
								}
								
								//判断支付状态
								if("1".equals(bmsSwitch.payment.status)){
									if(categoryAdapter==null){
									//支付状态下的开关
									List<BMSSwitchBean> switchs = new ArrayList<BMSSwitchBean>();
									// The payment group holds two switches, cash and online
									// payment, in that order.
									BMSSwitchBean cash = new BMSSwitchBean();
									BMSSwitchBean onlinePay = new BMSSwitchBean();
									BMSCategoryBean category = new BMSCategoryBean();
									
									cash.setCode(bmsSwitch.payment.cash.getCode());
									cash.setStatus(bmsSwitch.payment.cash.getStatus());
									cash.setTitle("现金");
									switchs.add(cash);
									
									onlinePay.setCode(bmsSwitch.payment.onlinepayment.getCode());
									onlinePay.setStatus(bmsSwitch.payment.onlinepayment.getStatus());
									onlinePay.setTitle("在线支付");
									switchs.add(onlinePay);
									
									category.setTypeName(bmsSwitch.payment.getTitle());
									category.setSwitchList(switchs);
									category.setNumber(bmsSwitch.payment.getName());
									categorys.add(category);
									}
								}
								
								return categorys;
							}
							@Override
							protected void onPostExecute(
									List<BMSCategoryBean> result) {
								// The first load creates and attaches the adapter. Later loads
								// swap its data and refresh the list.
								if(categoryAdapter==null){
									categoryAdapter = new CategoryAdapter(result);
									managerList.setAdapter(categoryAdapter);
								}else{
									categoryAdapter.setData(result);
									categoryAdapter.notifyDataSetChanged();
								}	
							}
						};
						task.execute(bmsswitch);
					}else{
						// A code other than "1" shows the server's message.
						ToastUtils.show(this, settingBean.getMsg());
					}
					} catch (Exception e) {
					// The toast appears only if some earlier parse produced a bean. Otherwise the
					// error is only logged.
					if(settingBean!=null){
						ToastUtils.show(this, settingBean.getMsg());
					}
					e.printStackTrace();
				}
				
				//设置距离
			}else if("distance".equals(requestCode)){
				
				try {
					// Drops any text before the first "{". For example, 'abc{"code":"1"}' becomes
					// '{"code":"1"}'. Text with no "{" is left as is and fails in the JSONObject
					// constructor, which is caught.
					if(!result.startsWith("{") && result.indexOf("{") >= 0){
						result = result.substring(result.indexOf("{"), result.length());
					}
					JSONObject json = new JSONObject(result);
					String code = json.getString("code");
					if("1".equals(code)){
						// Maps the distance label to an index: "0m" and "500m" give 0, "1000m"
						// gives 1, "2000m" gives 2 and "全城" gives 3. Any other label leaves
						// distanceIndex unchanged.
						if (distance.equals("0m")) {
							
							distanceIndex = 0;
						} else if (distance.equals("500m")) {
							
							distanceIndex = 0;
						} else if (distance.equals("1000m")) {
							
							distanceIndex = 1;
						} else if (distance.equals("2000m")) {
							
							distanceIndex = 2;
						} else if (distance.equals("全城")) {
							
							distanceIndex = 3;
						}
					}else if("0".equals(code)){
						ToastUtils.show(this, json.getString("msg"));
					}
				} catch (JSONException e2) {
					e2.printStackTrace();
				}
			}
			
			else if("setbmsdis".equals(requestCode)){
				try {
					if(!result.startsWith("{") && result.indexOf("{") >= 0){
						result = result.substring(result.indexOf("{"), result.length());
					}
					JSONObject json = new JSONObject(result);
					// optString returns "" when "code" is missing, so the toast appears only for a
					// code of "0".
					String code = json.optString("code");
					if(!"1".equals(code) && "0".equals(code)){
						ToastUtils.show(this, json.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled returns leave every field and label as it was.
		if(resultCode==RESULT_OK){
			switch (requestCode) {
			//商品起送价
			case 1:
				// From BasePriceActivity: the submitted price, the value-added flag as "0" or "1",
				// and the counter value. These become the extras of the next price launch.
				selectedPrice = data.getStringExtra("result");
				bmsPlusFlag=data.getStringExtra("buttonState");
				bmsPlusValue=data.getStringExtra("bmsplusvalue");
				priceText.setText(selectedPrice);
				break;
			//百秒送起送时间
			case 2:
				// From BMSServiceTimeActivity, in "HH:mm-HH:mm" form. It becomes the "servicetime"
				// extra of the next launch.
				serviceTime = data.getStringExtra("result");
				serviceTimeText.setText(serviceTime);
			default:
				break;
			}
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回按钮
		case R.id.iv_changepaswd_back:
			onBackKeyPressed();
			break;
		//商品起送价
		case R.id.rl_qisongjia:
			//判断网络
			if(!networkHelper.isNetworkConnected()){
				Toast.makeText(getApplicationContext(), "网络出现异常！", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intentPrice = new Intent(this,BasePriceActivity.class);
			// A price returned earlier wins over the server value, so reopening shows the last
			// submitted price.
			if(selectedPrice!=null){
				intentPrice.putExtra("startPrice", selectedPrice+"");
			}else{
				intentPrice.putExtra("startPrice", startPrice+"");
			}
			intentPrice.putExtra("bmsplus", bmsPlusFlag);
			intentPrice.putExtra("bmsplusvalue", bmsPlusValue);
			startActivityForResult(intentPrice, 1);
			break;
		//百秒送起送时间
		case R.id.rl_servicetime:
			Intent intentService = new Intent(this,BMSServiceTimeActivity.class);
			intentService.putExtra("servicetime", serviceTime);
			startActivityForResult(intentService, 2);
			break;
		default:
			break;
		}
	}
	
}
