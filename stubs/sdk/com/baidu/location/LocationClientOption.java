package com.baidu.location;

/** Stand-in for the Baidu location SDK: the options are taken and not needed by the stand-in. */
public class LocationClientOption {

    public void setOpenGps(boolean open) {
    }

    public void setCoorType(String type) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setAddrType(String type) {
    }
}
