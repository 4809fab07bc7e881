package app.location;

import com.yanzhenjie.permission.Action;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LocationStartAction implements Action<List<String>> {
    public final AmapLocationHelper owner;

    public LocationStartAction(AmapLocationHelper amapLocationHelper) {
        this.owner = amapLocationHelper;
    }

    /**
     * Assigned as the request's c action by AmapLocationHelper.requestLocationPermission; the list
     * argument is not read.
     */
    @Override
    public final void onAction(List<String> obj) {
        try {
            List<String> list = (List) obj;
            AmapLocationHelper amapLocationHelper = this.owner;
            Intrinsics.checkNotNullParameter(amapLocationHelper, "this$0");
            // The client is built only once per helper. Later calls reuse it and only call
            // startLocation() again, so options set here never reach an existing client.
            if (amapLocationHelper.aMapClient == null) {
                AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
                aMapLocationClientOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
                aMapLocationClientOption.setInterval(300000);
                aMapLocationClientOption.setNeedAddress(true);
                aMapLocationClientOption.setOnceLocation(true);
                aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                aMapLocationClientOption.setOnceLocationLatest(false);
                aMapLocationClientOption.setMockEnable(true);
                aMapLocationClientOption.setLocationCacheEnable(false);
                AMapLocationClient locationClient = new AMapLocationClient(amapLocationHelper.context);
                // Stored on the helper before the options and the listener are applied, so the
                // null check below always passes on this path.
                amapLocationHelper.aMapClient = locationClient;
                locationClient.setLocationOption(aMapLocationClientOption);
                AMapLocationClient locationClient2 = amapLocationHelper.aMapClient;
                if (locationClient2 != null) {
                    locationClient2.setLocationListener(amapLocationHelper);
                }
            }
            AMapLocationClient locationClient3 = amapLocationHelper.aMapClient;
            if (locationClient3 != null) {
                locationClient3.startLocation();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from the location client without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
