/*
 * Permission Action bound to one NearbyUserFindAct; when invoked it calls setupTabs and then
 * loadSuc on that activity, ignoring the permission list it receives.
 */
package app.userfind.permission;

import com.braravel.potato.ui.activity.userfind.NearbyUserFindAct;

import com.yanzhenjie.permission.Action;

import java.util.List;

public final class UserFindLoadCallback implements Action<List<String>> {
    public final NearbyUserFindAct activity;

    public UserFindLoadCallback(NearbyUserFindAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction(List<String> permissions) {
        activity.setupTabs();
        activity.loadSuc();
    }
}
