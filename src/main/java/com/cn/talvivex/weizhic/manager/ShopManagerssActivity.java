/*
 * Shows the shop management menu: three rows open other screens for shop details, products and
 * environment pictures, the back image finishes the activity, and a toggle opens or closes the
 * shop. The open/closed state lives in user preferences under "shopstatue". onCreate reads it to
 * set the toggle, onClick reads it again to pick the update sent through ShopApi.updateShop, and
 * onFinish writes the new value back only when the reply has code "1".
 */
package com.cn.talvivex.weizhic.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.appContent.UserInfo;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;
import java.util.Collections;

public class ShopManagerssActivity extends BaseActivity{
	
	private ImageView backButton;
	private RelativeLayout shopMsgLayout;
	private RelativeLayout productsLayout;
	private RelativeLayout envirPicLayout;
	private ToggleButton closeShopToggle;
	/**
	 * Both are read once when the activity is constructed; shopStatus only sets the toggle in
	 * onCreate, so later preference changes do not reach it.
	 */
	private String shopId=UserInfo.getInstance().getShopid();
	private String shopStatus=IApplication.getInstance().getUserPrefs().getString("shopstatue","");
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_shopmanager);
		
		backButton=(ImageView) findViewById(R.id.iv_changepaswd_back);
		shopMsgLayout=(RelativeLayout) findViewById(R.id.rl_manage_shopmsg);
		productsLayout=(RelativeLayout) findViewById(R.id.rl_manage_products);
		envirPicLayout=(RelativeLayout) findViewById(R.id.rl_manage_envirpic);
		closeShopToggle=(ToggleButton) findViewById(R.id.tb_manage_clodeshop);
		
		// "0" means the shop is closed
		if (shopStatus.toString().equals("0")) {
			closeShopToggle.setChecked(true);
		}else {
			// Any other value, including the empty default when the preference is absent, leaves
			// the toggle unchecked.
			closeShopToggle.setChecked(false);
		}
		
		backButton.setOnClickListener(this);
		shopMsgLayout.setOnClickListener(this);
		productsLayout.setOnClickListener(this);
		envirPicLayout.setOnClickListener(this);
		closeShopToggle.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_changepaswd_back:
			finishActivity(this);
			break;
		case R.id.rl_manage_shopmsg:
			Intent msgIntent=new Intent(this, UpdateShopFrag.class);
			startActivity(msgIntent);
			break;
		case R.id.rl_manage_products:

			IApplication.getInstance().putUserString("classid", "");
			Intent productIntent=new Intent(this, ProductsManageActivity.class);
			productIntent.putExtra("content", shopId);
			startActivity(productIntent);
			
			break;
		case R.id.rl_manage_envirpic:

			Intent intent=new Intent(this, AddImgHJFrag.class);
			startActivity(intent);
			
			break;
		case R.id.tb_manage_clodeshop:
			// The preference is read fresh rather than from shopStatus, so repeated taps follow
			// the state saved by onFinish; only "1" sends a close (openstatus "0"), anything else,
			// empty included, sends an open.
			if (IApplication.getInstance().getUserPrefs().getString("shopstatue","").equals("1")) {
				httpRequest = ShopApi.updateShop(this, shopId, Collections.singletonMap("openstatus", "0"), "close");
			} else {
				httpRequest = ShopApi.updateShop(this, shopId, Collections.singletonMap("openstatus", "1"), "open");
			}
		}
	}
	
	@Override
	public final void onFinish(final boolean success, final String response, final String url) {
		super.onFinish(success, response, url);
		if (success) {
			// url is compared with the "close" and "open" labels onClick passes to
			// ShopApi.updateShop, so each branch handles one of those requests.
			if ("close".equals(url)){
				try {
					JSONObject json=new JSONObject(response);
					// On code "1" the preference becomes "0", so the next tap sends an open
					// request; other codes only toast and leave the preference unchanged.
					if ("1".equals(json.getString("code"))) {
						Toast.makeText(ShopManagerssActivity.this, "关闭成功", Toast.LENGTH_SHORT).show();
						IApplication.getInstance().putUserString("shopstatue", "0");
					} else {
						Toast.makeText(ShopManagerssActivity.this, "关闭失败", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if ("open".equals(url)){
				try {
					JSONObject json=new JSONObject(response);
					if ("1".equals(json.getString("code"))) {
						Toast.makeText(ShopManagerssActivity.this, "打开成功", Toast.LENGTH_SHORT).show();
						IApplication.getInstance().putUserString("shopstatue", "1");
					} else {
						Toast.makeText(ShopManagerssActivity.this, "打开失败", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
