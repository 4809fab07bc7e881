package com.amap.api.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.ServiceSettings;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Stand-in for Amap's location client (the served SDK gets a fix only through its own service and servers).
 * A fix is the device's: the newest last-known location of Android's LocationManager, with the city and address
 * that Amap's servers name for it (here the server stand-in's reverse geocode, as the search stand-in asks it).
 * It is handed to the listener on the main thread, as Amap does.
 */
public class AMapLocationClient {
    /** How near a place must be, in metres, for its address to be the fix's. */
    static final int ADDRESS_RADIUS = 1000;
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

    public void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started && listener != null) {
                if (option.isOnceLocation()) {
                    started = false;
                }
                locate(fix -> {
                    AMapLocationListener target = listener;
                    if (target != null) {
                        target.onLocationChanged(fix);
                    }
                });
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

    void locate(Consumer<AMapLocation> done) {
        AMapLocation result = new AMapLocation("lbs");
        if (context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            result.setErrorCode(NO_PERMISSION);
            result.setErrorInfo("缺少定位权限");
            done.accept(result);
            return;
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
            done.accept(result);
            return;
        }
        AMapLocation fix = new AMapLocation(newest);
        if (!option.isNeedAddress()) {
            done.accept(fix);
            return;
        }
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("lat", newest.getLatitude());
        params.put("lon", newest.getLongitude());
        params.put("radius", ADDRESS_RADIUS);
        ServiceSettings.ask("/amap/regeo", params, data -> {
            // No answer or no place near: the fix stands without a city, as Amap's does when its geocoding fails.
            if (data != null) {
                fix.setCity(data.getString("city") == null ? "" : data.getString("city"));
                fix.setAddress(data.getString("formatAddress") == null ? "" : data.getString("formatAddress"));
            }
            done.accept(fix);
        });
    }
}
