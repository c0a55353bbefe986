/*
 * Lets the user confirm a map position and returns it to the caller as an activity result.
 * onCreate reads the mode extra, centres the map on the user's saved coordinates with a marker in
 * mode 0, and wires the click, map-status and location listeners. It then starts a Baidu
 * LocationClient whose fixes go to ShopGeotagLocationListener, while map moves go to
 * ShopGeotagMapStatusListener. Confirm reads cityMarker in mode 0 or pickedMarker otherwise, so
 * that marker must exist before the user taps it.
 */
package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.cn.talvivex.appContent.UserInfo;
import com.cn.talvivex.weizhic.base.RootActivity;
import com.cn.talvivex.weizhic.utils.StringUtils;
import com.cn.talvivex.weizhic.utils.ToastUtils;

public class ShopGeotagActivity extends RootActivity implements View.OnClickListener {
	
	private ImageView backButton;
	private TextView confirmButton;
	
	// UI相关
	private BitmapDescriptor locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_location);
	/**
	 * Both icons are recycled in onDestroy, so no marker may be built from them after that.
	 */
	BitmapDescriptor pickedIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_local);
	
	// 定位相关
	private LocationClient locationClient;
	
	MapView mapView;
	BaiduMap baiduMap;
	Marker cityMarker;
	Marker pickedMarker;
	
	String cityName;
	String cityLat;
	String cityLon;
	
	// 为 0 时返回城市定位结果，否则返回拾取的地址
	int mode;
	
	String address;
	/**
	 * Starts as an empty string, not null, so mode 0 returns an empty city unless something
	 * assigns it first.
	 */
	String city = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_geotag_activity);
		
		// A missing status extra yields 1, so a caller must pass 0 explicitly to get the
		// city-location result.
		mode = getIntent().getIntExtra("status", 1);
		cityName = getIntent().getStringExtra("city_name");
		cityLat = getIntent().getStringExtra("city_lat");
		cityLon = getIntent().getStringExtra("city_lon");
		
		// The back and confirm views are looked up by raw numeric ids, and onClick switches on the
		// same literals, so the two places must change together.
		backButton = (ImageView) findViewById(2131099675);
		confirmButton = (TextView) findViewById(2131099976);
		
		mapView = (MapView) findViewById(R.id.geotagMapView);
		baiduMap = mapView.getMap();
		
		if (mode == 0) {
			LatLng lal = null;
			// Both saved coordinates must be non-empty, and each is then parsed with
			// Double.parseDouble, which throws on a non-numeric string.
			if (StringUtils.isNotEmpty(UserInfo.getInstance().getLat()) 
					&& StringUtils.isNotEmpty(UserInfo.getInstance().getLon())) {
				lal = new LatLng
						(Double.parseDouble(UserInfo.getInstance().getLat()), 
						Double.parseDouble(UserInfo.getInstance().getLon()));
			} else {
				lal = new LatLng(39.96, 116.4);
			}
			
			MapStatusUpdate mapStatus = MapStatusUpdateFactory.newLatLng(lal);
			baiduMap.animateMapStatus(mapStatus);
			
			MarkerOptions options = new MarkerOptions().position(lal).icon(locationIcon);
			cityMarker = (Marker) baiduMap.addOverlay(options);
		}
		
		// mapStatusListener is already set here because field initializers run during
		// construction, before onCreate is called.
		baiduMap.setOnMapStatusChangeListener(mapStatusListener );
		
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption locationOption = new LocationClientOption();
		locationOption.setOpenGps(true);
		locationOption.setCoorType("bd09ll");
		locationOption.setIsNeedAddress(true);
		locationOption.setAddrType("all");
		
		locationClient.setLocOption(locationOption);
		locationClient.start();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131099675:
			removeActivity(this);
			break;
		case 2131099976:
			Intent intent = new Intent();
			
			// Mode 0 returns cityMarker's position plus city. Any other mode returns
			// pickedMarker's position plus address under addstr. In both cases lon and lat are
			// doubles.
			if (mode == 0) {
				if (cityMarker != null) {
					LatLng lal = cityMarker.getPosition();
					intent.putExtra("lon", lal.longitude);
					intent.putExtra("lat", lal.latitude);
					intent.putExtra("city", city);
				} else {
					// Without a marker, the method returns before setResult, so the screen stays
					// open with only a toast.
					ToastUtils.showToast(this, "请先定位!");
					return;
				}
			} else {
				if (pickedMarker != null) {
					LatLng lal = pickedMarker.getPosition();
					
					intent.putExtra("lon", lal.longitude);
					intent.putExtra("lat", lal.latitude);
					intent.putExtra("addstr", address);
				} else {
					ToastUtils.showToast(this, "请先定位!");
					return;
				}
			}
			
			setResult(RESULT_OK, intent);
			removeActivity(this);
			break;
		}
		
	}
	
	private BaiduMap.OnMapStatusChangeListener mapStatusListener = new ShopGeotagMapStatusListener(ShopGeotagActivity.this);
	
	private BDLocationListener locationListener = new ShopGeotagLocationListener(ShopGeotagActivity.this);
	
	@Override
	protected void onDestroy() {
		// The MapView is destroyed before super.onDestroy, and the location client is stopped
		// afterwards.
		mapView.onDestroy();
		super.onDestroy();
		
		locationIcon.recycle();
		pickedIcon.recycle();
		
		if (locationClient != null) {
			locationClient.stop();
		}
	};
	
	@Override
	protected void onPause() {
		// MapView needs the activity's pause forwarded to it, and onResume does the same for
		// resume.
		mapView.onPause();
		super.onPause();
	};
	
	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	};
}
