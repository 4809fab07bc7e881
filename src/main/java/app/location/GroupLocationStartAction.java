package app.location;

import com.yanzhenjie.permission.Action;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GroupLocationStartAction implements Action<List<String>> {
    public final GroupLocationHelper owner;

    public GroupLocationStartAction(GroupLocationHelper groupLocationHelper) {
        this.owner = groupLocationHelper;
    }

    /**
     * Assigned as the request's c action by GroupLocationHelper.requestLocationPermission; the
     * list argument is not read.
     */
    @Override
    public final void onAction(List<String> obj) {
        try {
            List<String> list = (List) obj;
            GroupLocationHelper groupLocationHelper = this.owner;
            Intrinsics.checkNotNullParameter(groupLocationHelper, "this$0");
            // The client is built only once per helper. Later calls reuse it and only call
            // startLocation() again, so options set here never reach an existing client.
            if (groupLocationHelper.aMapClient == null) {
                AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
                aMapLocationClientOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
                aMapLocationClientOption.setInterval(300000);
                aMapLocationClientOption.setNeedAddress(true);
                aMapLocationClientOption.setOnceLocation(true);
                aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                aMapLocationClientOption.setOnceLocationLatest(false);
                aMapLocationClientOption.setMockEnable(true);
                aMapLocationClientOption.setLocationCacheEnable(false);
                AMapLocationClient locationClient = new AMapLocationClient(groupLocationHelper.context);
                // Stored on the helper before the options and the listener are applied, so the
                // null check below always passes on this path.
                groupLocationHelper.aMapClient = locationClient;
                locationClient.setLocationOption(aMapLocationClientOption);
                AMapLocationClient locationClient2 = groupLocationHelper.aMapClient;
                if (locationClient2 != null) {
                    locationClient2.setLocationListener(groupLocationHelper);
                }
            }
            AMapLocationClient locationClient3 = groupLocationHelper.aMapClient;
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
