/*
 * Fetches a one-off device location through the AMap client after asking for the location
 * permission group, and broadcasts the outcome on the default EventBus. requestLocationPermission
 * posts any cached fix first, then passes the granted case to LocationStartAction and the denied
 * case to SaveLocationTimeAction. The granted path registers this object as the client's listener,
 * so fixes come back through onLocationChanged. Each successful fix is cached in lastLocation,
 * posted, and reported through ChatHelper. A failed fix posts a bare ModelBase as a failure
 * signal.
 */
package app.location;

import android.app.Activity;
import android.content.Context;

import app.helper.ChatHelper;
import app.model.ModelBase;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.yanzhenjie.permission.runtime.option.RuntimeOption;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class AmapLocationHelper implements AMapLocationListener {
    public AMapLocationClient aMapClient;
    public final Context context;
    /**
     * Holds the last successful fix, or null until one arrives. SaveLocationTimeAction reads it to
     * decide whether a denial needs its own failure event.
     */
    public AMapLocation lastLocation;
    public static AmapLocationHelper instance;

    public AmapLocationHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 is the client's success value. Any other code skips caching and
        // reporting and posts an empty ModelBase, so subscribers waiting for a fix still receive
        // an event.
        if (aMapLocation.getErrorCode() == 0) {
            this.lastLocation = aMapLocation;
            EventBus.getDefault().post(aMapLocation);
            ChatHelper.reportLocation(aMapLocation.getCity(), aMapLocation.getLatitude(), aMapLocation.getLongitude());
            return;
        }
        EventBus.getDefault().post(new ModelBase());
    }

    public final void requestLocationPermission(Activity activity) {
        // The cached fix is posted before the permission prompt. If the grant then leads to a new
        // fix, subscribers get a second location event.
        if (this.lastLocation != null) {
            EventBus.getDefault().post(this.lastLocation);
        }
        RuntimeOption permissionOption = AndPermission.with(activity).runtime();
        PermissionRequest request = permissionOption.permission(new String[][]{Permission.Group.LOCATION});
        request.onGranted(new LocationStartAction(this));
        request.onDenied(new SaveLocationTimeAction(this, activity));
        request.start();
    }
}
