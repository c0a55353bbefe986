/*
 * Keeps a marker pinned to the map centre while the map moves. In mode 0 the city marker follows
 * the camera target; in any other mode the picked marker does. Start and finish events are
 * ignored.
 */
package com.cn.talvivex.weizhic.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;

// 用地图监听当前位置变化
final class ShopGeotagMapStatusListener implements BaiduMap.OnMapStatusChangeListener {
  final ShopGeotagActivity activity;

  ShopGeotagMapStatusListener(ShopGeotagActivity shopGeotagActivity)
  {
	  this.activity = shopGeotagActivity;
  }

  @Override
  public final void onMapStatusChange(MapStatus mapStatus)
  {
	LatLng location = mapStatus.target;
    // If the marker for the active mode is still null, the move changes nothing.
    if (activity.mode == 0) {
      if (activity.cityMarker != null)
        activity.cityMarker.setPosition(location);
    }
    else if (activity.pickedMarker != null)
    	activity.pickedMarker.setPosition(location);
  }

  @Override
  public final void onMapStatusChangeFinish(MapStatus paramMapStatus)
  {
  }

  @Override
  public final void onMapStatusChangeStart(MapStatus paramMapStatus)
  {
  }
}
