package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu map SDK: a marker on the map. */
public final class Marker {

    private final MapView view;
    private LatLng position;
    final BitmapDescriptor icon;

    Marker(MapView view, MarkerOptions options) {
        this.view = view;
        this.position = options.position;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        view.invalidate();
    }
}
