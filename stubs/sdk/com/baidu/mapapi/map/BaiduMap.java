package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Baidu map SDK's map: a centre, markers, and the listener told when the centre moves. */
public final class BaiduMap {

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView view;
    final List<Marker> markers = new ArrayList<Marker>();
    LatLng center = new LatLng(0, 0);
    private OnMapStatusChangeListener listener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Object addOverlay(MarkerOptions options) {
        Marker marker = new Marker(view, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Jumps straight to the target here, where the Baidu map animates the move.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        center = update.target;
        view.invalidate();
    }

    /** Moves the centre by a drag of the map, telling the listener as the SDK does. */
    void moveCenter(LatLng target, int phase) {
        center = target;
        if (listener != null) {
            MapStatus status = new MapStatus(target);
            if (phase == 0) {
                listener.onMapStatusChangeStart(status);
            } else if (phase == 1) {
                listener.onMapStatusChange(status);
            } else {
                listener.onMapStatusChangeFinish(status);
            }
        }
        view.invalidate();
    }
}
