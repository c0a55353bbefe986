package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK: a marker icon, by resource id. */
public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Holds no bitmap, so there is nothing to free. */
    public void recycle() {
    }
}
