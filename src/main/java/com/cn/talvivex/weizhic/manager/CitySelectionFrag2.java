/*
 * Builds a city picker from the JSON array in Constant.joArray. The array is parsed into
 * City.Citys objects, sorted with CitySpellingComparator and stored in Constant.allcitys. A second
 * pass puts the cities flagged isvisible first, then appends the whole sorted list, and hands the
 * result to CityListAdapter. A side letter bar is wired to the list through SideLetterListener. A
 * text view added directly to the window manager serves as the letter overlay; it is added in
 * onCreate and removed in onDestroy, so those two calls must stay paired.
 */
package com.cn.talvivex.weizhic.manager;

import android.content.Context;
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
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.City;
import com.cn.talvivex.weizhic.view.MyLetterListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CitySelectionFrag2 extends BaseActivity {

	List<City.Citys> cityList = new ArrayList<City.Citys>();
	TextView overlayText;
	ListView listView;
	HashMap<String, Integer> letterPositions;
	String[] letters;
	private MyLetterListView letterListView;
	Handler handler;
	HideProgressRunnable letterOverlayHandler;
	private WindowManager windowManager;
	private BaseAdapter adapter;
	/**
	 * Adapter data: the isvisible cities with their spelling blanked, followed by every sorted
	 * city.
	 */
	private ArrayList<City.Citys> visibleCities;
	private ArrayList<City.Citys> sortedCities;
	ArrayList<City.Citys> cities;
	
	TextView titleText;
	private ImageView backButton; 

	@Override
	public final void onBackKeyPressed() {
		removeActivity(CitySelectionFrag2.this);
	}
	
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.city_returnButton:
			removeActivity(CitySelectionFrag2.this);
			break;
		default:
			break;
		}
	}

	/**
	 * Replaces the cities field on every call, and buildVisibleCities later reads that field, so
	 * this must run first. Each array element is cast straight to JSONObject, so the array is
	 * expected to hold only objects.
	 */
	private ArrayList<City.Citys> parseCities(JSONArray jsonArray) {

		cities = new ArrayList<City.Citys>();
		for (int i = 0; i < jsonArray.length(); ++i) {
			JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
			City.Citys city = new Gson().fromJson(jsonObject.toString(),
					City.Citys.class);
			cities.add(city);
		}
		// Sorted before being shared through Constant.allcitys, so other readers see the same
		// order as this screen.
		Collections.sort(cities, new CitySpellingComparator(this));
		Constant.allcitys = cities;
		return cities;
	}

	// Index letter of a spelling: its upper-cased first letter, "#" if it is
	// not a latin letter or the spelling is blank, "&" for "-".
	static String getAlpha(String str) {
		if (str == null || str.trim().length() == 0) {
			return "#";
		}
		if ("-".equals(str)) {
			return "&";
		}
		// Only the first non-blank character counts; for example "  shanghai" trims to "shanghai",
		// its first character 's' matches the pattern and "S" is returned.
		char c = str.trim().substring(0, 1).charAt(0);
		Pattern pattern = Pattern.compile("^[A-Za-z]+$");
		if (pattern.matcher(c + "").matches()) {
			return (c + "").toUpperCase();
		}
		return "#";
	}

	private void buildVisibleCities(JSONArray jsonArray) {
		for (int i = 0; i < jsonArray.length(); ++i) {
			JSONObject iObj = (JSONObject) jsonArray.opt(i);
			try {
				// A missing isvisible key makes getString throw; the catch logs it and skips only
				// that element, and the loop goes on.
				if (iObj.getString("isvisible").equals("1")) {
					City.Citys city = new Gson().fromJson(iObj.toString(),
							City.Citys.class);
					// A blank spelling makes getAlpha return "#" for these entries instead of a
					// letter.
					city.setSpelling("");
					visibleCities.add(city);

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// sortedCities refers to the same list as cities. Because the full list is appended after
		// the flagged ones, a flagged city appears twice; for example 2 flagged cities out of 300
		// give 302 rows.
		sortedCities = cities;
		visibleCities.addAll(sortedCities);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cityselection);

		titleText = (TextView) this.findViewById(R.id.city_topText);
		backButton = (ImageView) this.findViewById(R.id.city_returnButton);

		listView = (ListView) findViewById(R.id.cityListView);
		letterListView = (MyLetterListView) findViewById(R.id.cityLetterListView);
		visibleCities = new ArrayList<City.Citys>();

		letterPositions = new HashMap<String, Integer>();
		handler = new Handler();
		letterOverlayHandler = new HideProgressRunnable(this);

		overlayText = (TextView) LayoutInflater.from(this).inflate(
				R.layout.overlay, null);
		overlayText.setVisibility(View.INVISIBLE);

		WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, -3);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlayText, localLayoutParams);

		// Without city data, neither the adapter nor the letter listener is set, so the list stays
		// empty and only the toast reports it.
		if (Constant.joArray != null) {
			parseCities(Constant.joArray);
			buildVisibleCities(Constant.joArray);
			adapter = new CityListAdapter(this, visibleCities, Constant.joArray);
			listView.setAdapter(adapter);
			letterListView.setOnTouchingLetterChangedListener(new SideLetterListener(this, (byte) 0));
		} else {
			showToast("由于网络原因，加载城市数据失败。请重试！");
		}
		
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(new CityItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the overlay view that onCreate added to the window manager.
		windowManager.removeView(overlayText);
	}

}
