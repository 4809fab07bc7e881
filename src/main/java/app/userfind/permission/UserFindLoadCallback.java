package app.userfind.permission;

import com.braravel.potato.ui.activity.userfind.NearbyUserFindAct;

import app.permission.PermissionCallback;

public final class UserFindLoadCallback implements PermissionCallback {
    public final NearbyUserFindAct activity;

    public UserFindLoadCallback(NearbyUserFindAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionResult(Object permissions) {
        // Tabs are set up before loadSuc runs; the permissions argument is never read.
        activity.setupTabs();
        activity.loadSuc();
    }
}
