package com.amap.api.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Stand-in for Amap's location client (the served SDK gets a fix only through its own service and servers).
 * A fix is the device's: the newest last-known location of Android's LocationManager, with the city that
 * Android's Geocoder names for it. It is handed to the listener on the main thread, as Amap does.
 */
public class AMapLocationClient {
    /** Amap's error codes for a missing location permission and for no fix. */
    static final int NO_PERMISSION = 12;
    static final int NO_FIX = 13;
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) throws Exception {
        // As the SDK does: no client before the privacy policy was shown and agreed to.
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("updatePrivacyShow and updatePrivacyAgree must be called with true first");
        }
        this.context = context.getApplicationContext();
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            AMapLocationListener target = listener;
            if (started && target != null) {
                if (option.isOnceLocation()) {
                    started = false;
                }
                target.onLocationChanged(locate());
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    AMapLocation locate() {
        AMapLocation result = new AMapLocation("lbs");
        if (context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            result.setErrorCode(NO_PERMISSION);
            result.setErrorInfo("缺少定位权限");
            return result;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                newest = last;
            }
        }
        if (newest == null) {
            result.setErrorCode(NO_FIX);
            result.setErrorInfo("定位失败");
            return result;
        }
        result = new AMapLocation(newest);
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(newest.getLatitude(), newest.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    result.setPlace(found.get(0));
                }
            } catch (java.io.IOException e) {
                // No address: the fix stands without a city, as Amap's does when its geocoding fails.
            }
        }
        return result;
    }
}
