/*
 * Shows the switches of the one category chosen in BMSSettingAcitivity and flips a switch locally
 * only after the server confirms it. The category comes from the static Constant.selectedCategory,
 * which is read and cleared before the views are built. sendSwitchStatus appends the switch code
 * to the request code. onFinish strips the prefix to find which switch to flip and then refreshes
 * the list.
 */
package com.cn.talvivex.weizhic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.adapter.SwitchAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.BMSCategoryBean;
import com.cn.talvivex.weizhic.bean.BMSSwitchBean;
import com.cn.talvivex.weizhic.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class BMSStatusActivity extends BaseActivity {
	
	String shopId = IApplication.getInstance().getUserPrefs().getString("shopid", "");
    String token = IApplication.getInstance().getUserPrefs().getString("token", "");
	
	private ImageView backButton;
	private TextView typeNameText;
	private ListView switchList;
	private SwitchAdapter switchAdapter;
	private BMSCategoryBean category;
	
	/**
	 * 加载静态数据
	 */
	private void loadCategory(){
		// Clearing the static drops that reference once this screen has its own. This must run
		// before initViews, which reads category.
		category = Constant.selectedCategory;
		Constant.selectedCategory = null;
	}
	
	
	/**
	 * 初始化控件
	 */
	private void initViews(){
		backButton=(ImageView)findViewById(R.id.iv_title_back);
		typeNameText=(TextView)findViewById(R.id.tv_bmsstate_typename);
		switchList=(ListView)findViewById(R.id.lv_bmsstate_switch);
		// With no category, the title stays unset and the list gets no adapter.
		if(category!=null){
			typeNameText.setText(category.getTypeName());
			switchAdapter = new SwitchAdapter(category.getSwitchList(),this);
			switchList.setAdapter(switchAdapter);
		}
		
	}
	
	private void bindListeners(){
		backButton.setOnClickListener(this);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadCategory();
		setContentView(R.layout.activity_bmsstate_switch);
		initViews();
		bindListeners();
		initEmpty();
	}
	
	private void initEmpty(){
	}
	
	
	@Override
	public void onBackKeyPressed() {
		removeActivity(this);
	}
	
	/**
	 * 发送百秒送请求
	 * @param code
	 * @param cmd
	 */
	public void sendSwitchStatus(String code,String cmd){
		// For example, code "12" gives the request code "setBMSSwitchStatus12", and onFinish
		// recovers "12" from it.
		httpRequest = ShopApi.setBMSSwitchStatus(this, shopId, code, cmd, "setBMSSwitchStatus"+code);
	}
	
	@Override
	public void onFinish(boolean isSuccess, String result, String requestCode) {
		super.onFinish(isSuccess, result, requestCode);
		Logger.logInfo(result);
		//设置百秒送状态
		if(requestCode.contains("setBMSSwitchStatus")){
			if(isSuccess){
				try {
					String code = requestCode.replace("setBMSSwitchStatus", "");
					JSONObject json = new JSONObject(result);
					// optInt gives 0 when "code" is missing, which takes the toast branch.
					if(json.optInt("code")==1){
						// Every switch whose code matches is flipped, not just the first.
						for(BMSSwitchBean switch1:category.getSwitchList()){
							if(code.equals(switch1.getCode())){
								switch1.changeStatus();
							}
						}
					}else{
						Toast.makeText(this, json.optString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Runs on failure too, so the list redraws with the unchanged states.
			switchAdapter.notifyDataSetChanged();
		}
	}
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		//返回按钮
		case R.id.iv_title_back:
			onBackKeyPressed();
			break;
		}
	}
	
	
}
