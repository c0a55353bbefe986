/*
 * Handles taps in the city list of CitySelectionFrag2: the tapped City.Citys item is written into
 * the fragment's title, and an opened city is handed back as the "result" extra with RESULT_OK
 * before the screen leaves through its back-key path.
 */
package com.cn.talvivex.weizhic.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cn.talvivex.weizhic.bean.City;

/**
 * City Item点击事件监听
 * 
 */
final class CityItemClickListener implements AdapterView.OnItemClickListener {
	final CitySelectionFrag2 cityFrag;
	
	CityItemClickListener(CitySelectionFrag2 frag){
		this.cityFrag = frag;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		City.Citys city = (City.Citys) parent.getItemAtPosition(position);
		String cityname = city.getCity_name();
		cityFrag.titleText.setText("当前城市：" + cityname);
		
		// An isvisible value of "0" gets only a toast and keeps the list open; any other value,
		// null included, is treated as opened.
		if ("0".equals(city.getIsvisible())) {
			cityFrag.showToast("该城市未开通");
		}else{
			Intent intent=new Intent();
			intent.putExtra("result", city);
			cityFrag.setResult(Activity.RESULT_OK, intent);
			cityFrag.onBackKeyPressed();
		}
	}
}
