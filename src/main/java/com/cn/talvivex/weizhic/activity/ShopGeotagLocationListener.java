/*
 * Location callback for the shop geotag map. On each fix it records the located city on the
 * activity. Only while no picked marker exists yet, it places that marker once and takes the
 * address from that same fix. The marker goes at the shop city's stored coordinates when the
 * located city differs from cityName; otherwise it goes at the device position. In mode 1 the map
 * also animates to the marker.
 */
package com.cn.talvivex.weizhic.activity;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.cn.talvivex.weizhic.utils.Logger;

// 百度地图接口实现类
final class ShopGeotagLocationListener implements BDLocationListener {
  final ShopGeotagActivity activity;

  ShopGeotagLocationListener(ShopGeotagActivity shopGeotagActivity){
	  this.activity = shopGeotagActivity;
  }

  @Override
  public final void onReceiveLocation(BDLocation bdLocation)
  {
    // A null fix, or a map view that is already gone, skips all updates.
    if ((bdLocation != null) && (activity.mapView != null))
    {
    	activity.city = bdLocation.getCity();
        Logger.logInfo("------baidumap------------" + activity.city);
        if (activity.pickedMarker == null)
        {
          new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
          LatLng cityLatLng;
          // 定位城市与店铺所在城市不同时，使用店铺城市坐标
          if (!TextUtils.isEmpty(activity.city) && !TextUtils.isEmpty(activity.cityLat) && !TextUtils.isEmpty(activity.cityLon) && !activity.city.equals(activity.cityName) && !activity.city.contains(activity.cityName))
          {
            // Same-city test also accepts a located name that contains cityName, e.g. cityName
            // plus a suffix. parseDouble throws NumberFormatException on non-numeric cityLat or
            // cityLon.
            cityLatLng = new LatLng(Double.parseDouble(activity.cityLat), Double.parseDouble(activity.cityLon));
          }
          else
          {
            cityLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
          }
          MarkerOptions markerOptions = new MarkerOptions().position(cityLatLng).icon(activity.pickedIcon);
          activity.pickedMarker = ((Marker)activity.baiduMap.addOverlay(markerOptions));
          if (activity.mode == 1)
          {
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(cityLatLng);
            activity.baiduMap.animateMapStatus(mapStatusUpdate);
          }
          activity.address = bdLocation.getAddrStr();
        }
    }
  }
}
