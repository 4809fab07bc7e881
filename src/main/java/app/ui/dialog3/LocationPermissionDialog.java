/*
 * Explains why location is needed on the home screen. On confirm it asks GroupLocationHelper to
 * request the location permission from the home fragment's activity. The helper is created in
 * initViews, and the explanation text is set again on each show().
 */
package app.ui.dialog3;

import android.content.Context;
import android.widget.TextView;

import com.braravel.potato.R;

import app.home.HomeFragment;
import app.location.GroupLocationHelper;

import kotlin.jvm.internal.Intrinsics;

public final class LocationPermissionDialog extends BaseConfirmDialog {
    public final HomeFragment homeFragment;
    public GroupLocationHelper locationHelper;

    public LocationPermissionDialog(Context context, HomeFragment homeFragment) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(homeFragment, "homeFragment");
        this.homeFragment = homeFragment;
    }

    @Override
    public void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.title_tv)).setText("温馨提示");
        ((TextView) findViewById(R.id.sure_button)).setText("确定");
        // Neither an outside touch nor the back key closes the dialog, so the user has to press
        // one of the buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        this.locationHelper = new GroupLocationHelper(context, this.homeFragment);
    }

    @Override
    public void onConfirm() {
        GroupLocationHelper helper = this.locationHelper;
        // The helper is null only before initViews has run.
        if (helper != null) {
            helper.requestLocationPermission(this.homeFragment.getActivity());
        }
    }

    @Override
    public void show() {
        super.show();
        ((TextView) findViewById(R.id.content_tv)).setText("为向您展示附近用户及大概距离，您需要提供以下信息供我们收集：个人位置信息定位服务权限");
    }
}
