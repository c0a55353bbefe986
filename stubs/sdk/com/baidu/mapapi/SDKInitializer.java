package com.baidu.mapapi;

import android.content.Context;

/** Stand-in for the Baidu map SDK's initializer (the SDK is not served by any registry): nothing to set up. */
public final class SDKInitializer {

    /**
     * Does nothing here; the Baidu SDK's initialize prepares the map engine before any MapView.
     */
    public static void initialize(Context context) {
    }
}
