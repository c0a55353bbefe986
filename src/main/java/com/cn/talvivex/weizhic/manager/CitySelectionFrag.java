/*
 * Shows a city picker screen built from the shared city JSON array in Constant. onCreate parses
 * every entry into a sorted list, which is also published to Constant.allcitys, then builds the
 * displayed list from the visible cities followed by that sorted list and hands it to CityAdapter.
 * The index bar listener, item click listener and hide runnable receive this activity, so they can
 * reach its package-visible fields such as handler and floatingLetterText. If the array is null,
 * only a toast is shown.
 */
package com.cn.talvivex.weizhic.manager;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.network.HttpTask;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.City;
import com.cn.talvivex.weizhic.view.MyLetterListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择城市类
 */
public class CitySelectionFrag extends BaseActivity{
	/**
	 * Filled by parseAllCities; addVisibleCities reads it, so parsing must run first.
	 */
	ArrayList<City.Citys> cities;
	String[] sections;
	private ArrayList<City.Citys> openCityList; //开放城市容器
	private ArrayList<City.Citys> allCityList; 	//所有的城市
	private ImageView backButton; //返回按钮
	private TextView cityText; //城市名
	protected HttpTask request = null; //网络请求类
	List<City.Citys> cityList = new ArrayList<City.Citys>(); //城市集合类
	Comparator cityComparator = new CityComparator(this); //城市比较器
	Handler handler; //消息处理类
	HideViewRunnable hideRunnable; //隐藏界面线程, 与Handler相关联
	private BaseAdapter adapter; //适配器
	ListView listView; //列表
	HashMap<String, Integer> letterPositions; //字母表映射表
	private MyLetterListView letterListView; //字母列表
	/**
	 * Starts invisible and is attached to the window in onCreate as an overlay that takes neither
	 * touch nor focus.
	 */
	TextView floatingLetterText; //浮动字母界面,中央显示当前字母
	WindowManager windowManager; //窗口管理器, 需要中央显示时使用
	
	/**
	 * 将有效（可显示的）城市解析到开放城市容器
	 *
	 * @param array 所有的城市集合
	 */
	private void addVisibleCities(JSONArray array) {
		// Only entries whose isvisible is exactly "1" are kept, with an empty spelling; an entry
		// missing city_name, isvisible or city_id throws JSONException and is skipped.
		for (int i = 0; i < array.length(); i++) {
			JSONObject jsonObject = (JSONObject) array.opt(i);
			try {
				if(jsonObject.getString("isvisible").equals("1")){
					City.Citys city =  new City.Citys(jsonObject.getString("city_name"), "",
							jsonObject.getString("isvisible"),jsonObject.getString("city_id"));
					openCityList.add(city);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// After the visible cities, every parsed city is appended in sorted order, so a visible
		// city appears in both parts of the list.
		allCityList = cities;
		openCityList.addAll(allCityList);
	}

	/**
	 * 取拼音的首字母：字母返回大写，"-" 返回 "&"，其余返回 "#"
	 */
	static String getFirstLetter(String str) {
		String letter;
		// Examples: "beijing" gives "B", " xian" is trimmed and gives "X", "1abc" gives "#", "-"
		// gives "&", and null or blank gives "#".
		if (str != null && str.trim().length() != 0) {
			if (str.equals("-")) {
				letter = "&";
			} else {
				char first = str.trim().substring(0, 1).charAt(0);
				letter = Pattern.compile("^[A-Za-z]+$").matcher(new StringBuilder(String.valueOf(first)).toString())
						.matches() ? new StringBuilder(String.valueOf(first)).toString().toUpperCase() : "#";
			}
		} else {
			letter = "#";
		}
		return letter;
	}

	/**
	 * 将城市解析（排序）
	 *
	 * @param array 所有的城市集合
	 */
	private ArrayList<City.Citys> parseAllCities(JSONArray array) {
		// Rebuilt on each call, so earlier results are discarded.
		cities = new ArrayList<City.Citys>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject jsonObject = (JSONObject) array.opt(i);
			try {
				// An entry missing any of the four keys is logged and skipped, so the list can be
				// shorter than the array.
				City.Citys city =  new City.Citys(jsonObject.getString("city_name"), jsonObject.getString("spelling"),jsonObject.getString("isvisible"),jsonObject.getString("city_id"));
				cities.add(city);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Collections.sort(cities, cityComparator);
		// The sorted list is also stored globally in Constant.allcitys.
		Constant.allcitys = cities;
		return cities;
	}

	@Override
	public final void onBackKeyPressed() {
		removeActivity(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.city_back_layout:
			removeActivity(this);
			break;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_main);
		listView = (ListView) findViewById(R.id.city_listview);
		backButton = (ImageView) findViewById(R.id.city_back_layout);
		this.openCityList = new ArrayList<City.Citys>();
		letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);
		cityText = (TextView) findViewById(R.id.city_yesterdayditu);
		cityText.setText("当前城市：" + getIntent().getStringExtra("city_name"));
		letterPositions = new HashMap<String, Integer>();
		handler = new Handler();
		hideRunnable = new HideViewRunnable(this);
		floatingLetterText = (TextView) LayoutInflater.from(this).inflate(
				R.layout.center_letter_overlay, null);
		floatingLetterText.setVisibility(View.INVISIBLE);
		// FLAG_NOT_TOUCHABLE lets touches pass through the overlay to the list, and
		// FLAG_NOT_FOCUSABLE keeps key input with the activity.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(floatingLetterText, lp);
		if(Constant.joArray != null){
			// Order matters: addVisibleCities copies the cities field that this call fills.
			parseAllCities(Constant.joArray);
			addVisibleCities(Constant.joArray);
			listView.setAdapter(adapter);
			adapter = new CityAdapter(this, openCityList, Constant.joArray);
			listView.setAdapter(adapter);
			letterListView.setOnLetterChangedListener(new CityIndexListener(this));
		}else{
			// With no city data no adapter or index listener is set, and the list stays empty.
			showToast("由于网络原因，加载城市数据失败。请重试！");
		}
		
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(new CityItemClickListener2(this));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the overlay added in onCreate; otherwise it would stay attached to the window
		// after the activity is destroyed.
		windowManager.removeView(floatingLetterText);
	}
}
