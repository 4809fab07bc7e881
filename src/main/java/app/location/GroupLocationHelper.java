/*
 * Runs the same permission-then-locate flow as AmapLocationHelper, but hands fixes straight to the
 * caller's ResultCallback instead of EventBus and keeps no cached fix. A grant lets
 * GroupLocationStartAction build the client with this object as listener and start it. A denial
 * only writes a log entry through the shared PermissionFailLogger.
 */
package app.location;

import android.app.Activity;
import android.content.Context;

import app.ui.callback.ResultCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.yanzhenjie.permission.runtime.option.RuntimeOption;

import kotlin.jvm.internal.Intrinsics;

public final class GroupLocationHelper implements AMapLocationListener {
    public AMapLocationClient aMapClient;
    public final Context context;
    /**
     * Receives each successful AMapLocation. It is the only way fixes leave this helper.
     */
    public final ResultCallback myMapLocation;

    public GroupLocationHelper(Context context, ResultCallback resultCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resultCallback, "myMapLocation");
        this.context = context;
        this.myMapLocation = resultCallback;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A fix with a nonzero error code is dropped without any call, so the callback is never
        // told about failures. After a denial or a failed fix it never fires.
        if (aMapLocation.getErrorCode() == 0) {
            this.myMapLocation.onResult(aMapLocation);
        }
    }

    public final void requestLocationPermission(Activity activity) {

        RuntimeOption permissionOption = AndPermission.with(activity).runtime();
        PermissionRequest request = permissionOption.permission(new String[][]{Permission.Group.LOCATION});
        request.onGranted(new GroupLocationStartAction(this));
        request.onDenied(PermissionFailLogger.instance);
        request.start();
    }
}
