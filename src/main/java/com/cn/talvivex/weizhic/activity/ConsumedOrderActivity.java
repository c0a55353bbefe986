/*
 * Lists the shop's consumed orders page by page and opens ConsumedDetailActivity for a tapped row.
 * requestOrders sends a request for the current page, tagged "getConsumed". onFinish receives the
 * reply, appends the parsed orders to the orders list the adapter was given, and advances page
 * while more pages remain. onFinish and the timeout handler both stop the refresh and load-more
 * indicators before anything else.
 */
package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cn.talvivex.appContent.UserInfo;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.adapter.ConsumedOrderAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.ConsumedOrderBean;
import com.cn.talvivex.weizhic.view.SingleListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsumedOrderActivity extends BaseActivity implements
	AdapterView.OnItemClickListener {
	/**
	 * Grows across pages; the adapter was built with this same list, so appending here and then
	 * calling notifyDataSetChanged updates the rows.
	 */
	List<ConsumedOrderBean> orders;
	/**
	 * The next page to ask for, starting at 1; onFinish raises it only when a reply reports more
	 * pages.
	 */
	int page = 1;

	private ImageView backButton;
	private LinearLayout emptyLayout;
	private SingleListView listView;
    ConsumedOrderAdapter adapter;
    
	final void requestOrders() {
        // page is read at call time, and the handle is kept in BaseActivity's httpRequest.
        httpRequest = ShopApi.getOrderPayList(this,
        		UserInfo.getInstance().getShopid(), String.valueOf(page), "getConsumed");
	}
	
	/**
	 * The flag works against the name: true hides the empty placeholder because data exists, and
	 * false shows it.
	 */
	private void setEmptyVisible(boolean flag) {
		if (flag) {
			emptyLayout.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}
	
    @Override
    public void onClick(View view) {
    	super.onClick(view);
    	switch (view.getId()) {
    	case R.id.consumed_order_back:
    		removeActivity(this);
    		break;
    	}
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consumed_order);
		
		orders = new ArrayList<ConsumedOrderBean>();
		
        backButton = (ImageView) findViewById(R.id.consumed_order_back);
        listView = (SingleListView) findViewById(R.id.consumed_order_list);
		emptyLayout = (LinearLayout) findViewById(R.id.layout_empty);
        
        
		backButton.setOnClickListener(this);
		listView.setOnRefreshListener(new ConsumedOrderRefreshListener(this));
		listView.setOnLoadMoreListener(new ConsumedOrderLoadMoreListener(this));
		listView.setOnItemClickListener(this);
				
		adapter = new ConsumedOrderAdapter(this, orders);
		listView.bindAdapter(adapter);
		requestOrders();
	}
    
    @Override
    public void onFinish(boolean success, String response, String action) {
    	super.onFinish(success, response, action);
    	// Both indicators stop before the reply is examined, so a failed or unparsable reply still
    	// ends them.
    	listView.stopRefresh();
    	listView.stopLoadMore();
    	if (success) {
	        boolean isConsumed = "getConsumed".equals(action);
    		try {
    			if (isConsumed) {
    				JSONObject object = new JSONObject(response); 
    				// A code other than 1 only shows the no-more footer and leaves page and orders
    				// unchanged.
    				if (object.optInt("code") == 1) {
    					
    					//加载总页数，用来判断是否显示加载更多
    					String totalpageStr = object.optString("totalpage");
    					// totalpage must hold integer text; optString returns "" for a missing
    					// key, and Integer.parseInt throws NumberFormatException on it.
    					int totalpage = Integer.parseInt(totalpageStr);
    					if (0 != totalpage) {
							
	    					setEmptyVisible(true);
	    					//获取加载出来的数据
	    					String jsonArrayorderlist = object.optJSONArray("orderlist").toString();
	    					
	    					Gson gson = new Gson();
	    					// The token class supplies the generic list type that Gson needs to
	    					// build ConsumedOrderBean items.
	    					List<ConsumedOrderBean> orders_tmp = gson.fromJson(jsonArrayorderlist, new ConsumedOrderListToken(this).getType()); 
	    					
	    					// Example: with totalpage 3, the replies for pages 1 and 2 raise page
	    					// to 2 and then 3. The page-3 reply finds page equal to totalpage, so
	    					// it turns load-more off.
	    					if (page < totalpage) {
								page++;
								listView.setLoadMoreEnabled(true);
							} else {
								listView.setLoadMoreEnabled(false);
								listView.showNoMoreData();
							}
	    					
	    					orders.addAll(orders_tmp);
	    					adapter.setOrders(orders);
						} else {
							// Zero pages shows the empty placeholder and the footer, and nothing
							// is appended.
							setEmptyVisible(false);
							listView.setLoadMoreEnabled(false);
							listView.showNoMoreData();
						}
    					
    					adapter.notifyDataSetChanged();
					} else {
						listView.showNoMoreData();
					}
    			}
    		} catch (JSONException e) {
    			e.printStackTrace();
    		}
		}
	}
  
  @Override
  public void onItemClick(AdapterView<?> adp, View v, int position, long id) {
	  ConsumedOrderBean consumedOrderbean = (ConsumedOrderBean) adp.getItemAtPosition(position);
      Intent intent = new Intent(this, ConsumedDetailActivity.class);
      // The "bean" key is the one ConsumedDetailActivity reads back with getSerializableExtra.
      intent.putExtra("bean",consumedOrderbean);
      startActivity(intent);
  }
  
  @Override
  public void onScokedTimeOut(boolean isConnected) {
  	// On timeout the loading dialog and the indicators stop; page and list stay as they were.
  	super.onScokedTimeOut(isConnected);
  	listView.stopRefresh();
  	listView.stopLoadMore();
  }
}
