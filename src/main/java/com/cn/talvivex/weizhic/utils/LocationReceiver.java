/*
 * Turns the first location callback into a MyLoc holding address, city and coordinates, and copies
 * the city into a shared constant. It posts the MyLoc to the owner's handler as msg.obj, then
 * unregisters itself and stops the owner's client. So each start yields one message.
 */
package com.cn.talvivex.weizhic.utils;

import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.weizhic.bean.MyLoc;

/**
 * 接收定位结果，发送给LocationHelper的Handler后停止定位
 */
final class LocationReceiver implements BDLocationListener {

	final LocationHelper owner;

	LocationReceiver(LocationHelper locationhelper) {
		owner = locationhelper;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		String  address=location.getAddrStr();
		String city=location.getCity();
		MyLoc myloc =new MyLoc();
		myloc.setAddr(address);
		myloc.setCity(city);
		myloc.setLon(location.getLongitude());
		myloc.setLat(location.getLatitude());
		Constant.cityname=location.getCity();
		Logger.logInfo("定位完成"+address+"----"+city+"----"+location.getLatitude()+"----"+location.getLongitude());
		Message msg = owner.handler.obtainMessage();
		msg.obj = myloc;
		owner.handler.sendMessage(msg);
		if (owner.locationClient != null) {
			owner.locationClient.unRegisterLocationListener(this);
			owner.locationClient.stop();
		}
	}
}
