package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK (no registry serves it; the device is the host's): start() delivers one
 * fix on the main thread, taken from the setting "weizhic.location" = "lat,lon,city,address" (a system
 * property); with no setting there is no fix, as on a device that can't locate itself.
 */
public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * The option is ignored here; the Baidu client uses it to choose GPS, coordinate type and
     * whether an address is looked up.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        final String setting = System.getProperty("weizhic.location");
        started = true;
        if (setting == null) {
            return;
        }
        final String[] f = setting.split(",", 4);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = new BDLocation(Double.parseDouble(f[0]), Double.parseDouble(f[1]), f[2], f[3]);
                for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                    if (started) {
                        l.onReceiveLocation(location);
                    }
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
