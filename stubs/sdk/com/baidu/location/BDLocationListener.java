package com.baidu.location;

/** Stand-in for the Baidu location SDK. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
