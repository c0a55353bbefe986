/*
 * Lists a shop's coupons with countdowns. onCreate reads the shop id and name from the intent,
 * attaches a CountDownAdapter, and requests the shop's coupons. onFinish parses the reply into a
 * list of maps and a server-clock offset, and hands both to the adapter when the list is not
 * empty. Clicking a row opens FavorDetailActivity for that coupon. Leaving through the back key or
 * back button may first start MainActivity, depending on a static flag in Constant.
 */
package com.cn.talvivex.weizhic.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.adapter.CountDownAdapter;
import com.cn.talvivex.weizhic.activity.MainActivity;
import com.cn.talvivex.weizhic.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopGroupFragment extends BaseActivity implements AdapterView.OnItemClickListener{
	private ImageView backButton;
	private TextView titleView;
	private ListView couponList;
	List<Map<String,Object>> coupons,parsedCoupons=null;
	private CountDownAdapter couponAdapter;
	private String shopId="";
	private String shopName="";
	long timeOffset = 0;
	
	/**
	 * Writes both the parsedCoupons field and timeOffset, then returns the list; onFinish reads
	 * the field rather than the return value.
	 */
	private List<Map<String,Object>> parseCoupons(String reponse){
		parsedCoupons=new ArrayList<Map<String,Object>> ();
		try {
			JSONObject json1=new JSONObject(reponse);
		    // "nowtime" is in seconds, and "000" turns it into milliseconds, e.g. "100" becomes
		    // 100000; a device clock of 99000 then gives an offset of 1000.
		    timeOffset=Long.parseLong(json1.getString("nowtime") + "000")-System.currentTimeMillis();
			// The literal string "null" counts as no data; getString throws JSONException if
			// "datalist" is absent, leaving the list empty.
			if(json1.getString("datalist").equals("null")){
				showToast("暂无数据");
			}else{
				JSONObject json=new JSONObject(reponse);
				JSONArray jsonArray = json.getJSONArray("datalist");
				if(jsonArray==null){
					showToast("暂无数据");
				}else{
					for(int i = 0; i < jsonArray.length(); i++){
						// Each array element must be a JSON object, or the cast fails.
						final JSONObject jjj=(JSONObject)jsonArray.opt(i);	
						Map<String,Object> map = new HashMap<String, Object>();
						map.put("couponid", jjj.getString("couponid"));
						map.put("shopid", jjj.getString("shopid"));
						map.put("title", jjj.getString("title"));
						map.put("imgurl", jjj.getString("imgurl"));
						map.put("endtime", jjj.getString("endtime"));
						map.put("body", jjj.getString("body"));
						map.put("type", jjj.getString("type"));
						// A missing key in any item throws JSONException and ends the loop, but
						// the maps already added stay in the list.
						parsedCoupons.add(map);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return parsedCoupons;
	}
	
	
	/*
	 *  重写系统返回方法
	 */
	@Override
	public final void onBackKeyPressed() {
		// When this flag is "1", a second flag is set and MainActivity is started before this
		// screen closes.
		if (Constant.ishasMainAcitivyt.equals("1")) {
			Constant.ishasMainAcitivytbyselectclick="1";
			startActivity(new Intent(ShopGroupFragment.this, MainActivity.class));
		}
		removeActivity(ShopGroupFragment.this);
	}

	public void onClick(View v) {
		switch(v.getId()){
			case R.id.group_back:
				// The back button goes through the same path as the system back key.
				onBackKeyPressed();
				break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_group1);
		
		shopId = getIntent().getStringExtra("id");
		shopName = getIntent().getStringExtra("shopname");
		coupons = new ArrayList<Map<String, Object>>();
		
		backButton=(ImageView)findViewById(R.id.group_back);
		couponList = (ListView)findViewById(R.id.listView_shop_group);
		titleView = (TextView)findViewById(R.id.group_title);
		
		titleView.setText(shopName);
		if (couponAdapter == null) {
			couponAdapter = new CountDownAdapter(this);
		} 
		couponList.setAdapter(couponAdapter);
		
		backButton.setOnClickListener(this);
		couponList.setOnItemClickListener(this);
		
		// The request has no tag, so onFinish treats every successful reply as the coupon list.
		httpRequest = ShopApi.getMyCouponsOfShop(this, shopId);
	}
	
	@Override
	public void onFinish(boolean success, String msg, String tag) {
		super.onFinish(success, msg, tag);
		if (success) {			
			parseCoupons(msg);
			coupons=parsedCoupons;
			// An empty result leaves the adapter's earlier data unchanged.
			if(coupons.size()!=0){
				couponAdapter.setData(coupons, timeOffset);
				couponAdapter.notifyDataSetChanged();
				}	
			}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row is read from coupons at the clicked position, so this list must keep the same
		// order as the list given to the adapter.
		String shopId = coupons.get(position).get("shopid").toString();
		String id1 = coupons.get(position).get("couponid").toString();
		String typecoupon=coupons.get(position).get("type").toString();
		 Intent intent = new Intent(this, FavorDetailActivity.class);
		 intent.putExtra("shopid", shopId);
	     intent.putExtra("couponid", id1);
	     intent.putExtra("typecoupon", typecoupon);
	     // The static flag is set before the detail screen starts, so it is already set while that
	     // screen runs.
	     Constant.ishasMainAcitivytbygroup="1";
	     startActivity(intent);	
	}	
}
