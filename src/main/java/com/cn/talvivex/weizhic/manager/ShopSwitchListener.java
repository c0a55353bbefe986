/*
 * Each time one of four shop info switches changes, sends that one setting to
 * MyShopInfoActivity.updateShopInfo. The checked state is mapped to "1" and the unchecked state to
 * "0".
 */
package com.cn.talvivex.weizhic.manager;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.cn.talvivex.weizhic.R;

import java.util.HashMap;
import java.util.Map;

final class ShopSwitchListener implements OnCheckedChangeListener {
	final MyShopInfoActivity activity;
	
	ShopSwitchListener(MyShopInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		String value;
		if (isChecked)
			value = "1";
		else
			value = "0";
		Map<String, String> params = new HashMap<String, String>();
		// Each switch id selects its own key, so every call sends a one-entry map; for example,
		// unchecking the park switch sends {park=0}. Any other id sends nothing.
		switch (buttonView.getId()) {
		case R.id.shopinfo_ck_park:
			params.put("park", value);
			activity.updateShopInfo(params);
			break;

		case R.id.shopinfo_ck_subscribe:
			params.put("tel_destine", value);
			activity.updateShopInfo(params);
			break;

		case R.id.shopinfo_ck_wificard:
			params.put("sw_card", value);
			activity.updateShopInfo(params);
			break;

		case R.id.shopinfo_ck_online:
			params.put("net_play", value);
			activity.updateShopInfo(params);
			break;

		default:
			break;
		}
	}
}
