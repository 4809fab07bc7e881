package com.amap.api.location;

/** Stand-in for Amap's location listener (the served location SDK needs its own service and servers for a fix). */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
