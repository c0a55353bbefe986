/*
 * Starts a location request with the Baidu location client and passes the result to the caller's
 * Handler. startLocation builds a client from the application context and registers a
 * LocationReceiver. That receiver stops the client after its first callback.
 */
package com.cn.talvivex.weizhic.utils;

import android.content.Context;
import android.os.Handler;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位，结果通过Handler发送
 */
public final class LocationHelper {

	private Context context;

	Handler handler;

	LocationClient locationClient;

	private BDLocationListener myListener = new LocationReceiver(this);

	public LocationHelper(Context context, Handler handler) {
		super();
		this.context = context;
		this.handler = handler;
	}

	public final void startLocation() {
		// Each call creates a new client and replaces this field, so the receiver stops only the
		// latest one.
		locationClient = new LocationClient(context.getApplicationContext());
		locationClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setAddrType("all");
		locationClient.setLocOption(option);
		locationClient.start();
	}

}
