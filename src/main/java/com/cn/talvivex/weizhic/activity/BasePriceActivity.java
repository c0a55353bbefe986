/*
 * Edits the 百秒送 start price and the value-added service flag and counter, then submits them and
 * returns them to the caller. readIntent must run before initViews, which prefills the input, the
 * counter and the toggle from the "startPrice", "bmsplus" and "bmsplusvalue" extras. The toggle
 * sets state to 0 or 1 and shows or hides the counter row. The plus and minus buttons move count,
 * which cannot go below 1. Sure validates the input and sends price, state and counter under
 * "setbmsstartprice". A reply code of "1" returns them as "result", "buttonState" and
 * "bmsplusvalue" with RESULT_OK.
 */
package com.cn.talvivex.weizhic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品起送价
 */
public class BasePriceActivity extends BaseActivity {
	
	String shopId = IApplication.getInstance().getUserPrefs().getString("shopid", "");
    String token = IApplication.getInstance().getUserPrefs().getString("token", "");
    private int count=1;
	private EditText priceInput;
	private Button addButton;
	private Button cutButton;
	private TextView priceText;
	/**
	 * 商家增值服务
	 */
	private RelativeLayout plusLayout;
	/**
	 * 商家增值服务标识
	 */
	private ToggleButton stateToggle;
	/**
	 *百秒送，商品起送价，返回按钮
	 */
	private ImageView backButton;
	/**
	 *百秒送，商品起送价，确认按钮
	 */
	private ImageView sureButton;
	/**
	 * 百秒送，商品起送价，清空按钮
	 */
	private ImageView clearButton;
	/**
	 * 1 when the value-added toggle is on and 0 when it is off. It is sent and returned as a
	 * string.
	 */
	private int state=0;
	private String startPrice;
	private String bmsPlusFlag;
	private String bmsPlusValue;
	private String inputPrice;
	/**
	 * Kept from the sure click so onFinish can return the parsed price after the request
	 * completes.
	 */
	private int submitPrice;
	
	private void readIntent(){
		startPrice = getIntent().getStringExtra("startPrice");
		bmsPlusFlag=getIntent().getStringExtra("bmsplus");
		bmsPlusValue=getIntent().getStringExtra("bmsplusvalue");
	}
	
	private LinearLayout lineLayout; 
	
	
	private void initViews(){
		priceText=(TextView)findViewById(R.id.tv_price);
		lineLayout=(LinearLayout)findViewById(R.id.llline);
		addButton=(Button)findViewById(R.id.bt_add);
		cutButton=(Button)findViewById(R.id.bt_cut);
		plusLayout=(RelativeLayout)findViewById(R.id.rl_add_price);
		stateToggle=(ToggleButton)findViewById(R.id.tb_state);
		backButton=(ImageView)findViewById(R.id.fanhui);
		sureButton=(ImageView)findViewById(R.id.iv_sure);
		priceInput=(EditText)findViewById(R.id.et_scaner_numcode);
		clearButton=(ImageView)findViewById(R.id.iv_clear);
		
		if(!TextUtils.isEmpty(startPrice)){
			priceInput.setText(startPrice);
		}
		// The counter and its label start from the passed value, e.g. "3" gives count 3.
		count=Integer.parseInt(bmsPlusValue);
		priceText.setText(bmsPlusValue);
		// Only "1" switches the toggle on and shows the counter row. Any other value turns it off.
		if(bmsPlusFlag.equals("1")){
			state=1;
			stateToggle.setChecked(true);
			plusLayout.setVisibility(View.VISIBLE);
		}else{
			state=0;
			stateToggle.setChecked(false);
			plusLayout.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * 绑定监听
	 */
	private void bindListeners(){
		backButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		stateToggle.setOnClickListener(this);
		addButton.setOnClickListener(this);
		cutButton.setOnClickListener(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baseprice);
		readIntent();
		initViews();
		bindListeners();
	}
	
	
	@Override
	public void onFinish(boolean isSuccess, String result, String requestCode) {
		super.onFinish(isSuccess, result, requestCode);
		if(isSuccess){
			if("setbmsstartprice".equals(requestCode)){
				try {
					JSONObject json = new JSONObject(result);
					if(json.getString("code").equals("1")){
						Intent data = new Intent();
						// Returns the parsed number, so input "0050" comes back as "50".
						data.putExtra("result", submitPrice+"");
						data.putExtra("buttonState", state+"");
						data.putExtra("bmsplusvalue", bmsPlusValue);
						setResult(RESULT_OK,data);
						finish();
					}else{
						Toast.makeText(BasePriceActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if("getbmsinfo".equals(requestCode)){
				
			}
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回按钮
		case R.id.fanhui:
			removeActivity(this);
			break;
		//百秒送商品起送价，确定按钮
		case R.id.iv_sure:
			// Checks run in this order: empty input, then network, then length. Each failure shows
			// a toast and sends nothing.
			inputPrice=priceInput.getText().toString().trim();
			if(TextUtils.isEmpty(inputPrice)){
				Toast.makeText(this, "起送价格不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			//判断网络
			if(!NetworkHelper.getInstance(this).isNetworkConnected()){
				Toast.makeText(getApplicationContext(), "网络出现异常！", Toast.LENGTH_SHORT).show();
				return;
			}
			// The limit applies to the trimmed text. "12345" passes and "123456" is rejected,
			// which keeps the value at or below 99999, well within int range.
			if(inputPrice.length()>5){
				ToastUtils.show(getApplicationContext(), "起送价格最多为5位数！");
				return;
			}
			submitPrice=Integer.parseInt(inputPrice);
			// The counter is submitted from its label, which the plus and minus buttons keep equal
			// to count.
			bmsPlusValue=priceText.getText().toString();
			httpRequest = ShopApi.setBMSStartPrice(this, shopId, submitPrice+"", state+"",bmsPlusValue, "setbmsstartprice");
			break;
		//百秒送清空按钮
		case R.id.iv_clear:
			priceInput.setText("");
			break;
			//商家增值服务开关
		case R.id.tb_state:
			// A ToggleButton has already changed its checked state when onClick runs, so isChecked
			// is the new state.
			if(stateToggle.isChecked()){
				state=1;
				plusLayout.setVisibility(View.VISIBLE);
				lineLayout.setVisibility(View.VISIBLE);
			}else{
				lineLayout.setVisibility(View.GONE);
				state=0;
				plusLayout.setVisibility(View.GONE);
			}
			break;
			//添加按钮
		case R.id.bt_add:
			// There is no upper bound on the counter.
			count++;
			priceText.setText(count+"");
			break;
			
			//减少按钮
		case R.id.bt_cut:
			// Decrements, then clamps at 1. From 3 the label shows "2". From 1 it drops to 0, is
			// reset to 1, and the label shows "1".
			count--;
		      if(count>=1){
		    	  priceText.setText(count+"");
		      }else{
		    	  count=1;
		    	  priceText.setText("1");
		      }
			break;
		default:
			break;
		}
	}
	
}
