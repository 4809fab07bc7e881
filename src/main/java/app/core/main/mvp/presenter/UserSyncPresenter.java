package app.core.main.mvp.presenter;

import app.base.BaseApplication;
import app.helper.ChatHelper;

/**
 * Brings local data in line with the account that has just signed in: the friend list is
 * fetched and stored, as after any other login.
 */
public final class UserSyncPresenter {
    public static UserSyncPresenter instance;

    public void sync() {
        ChatHelper.INSTANCE.loadFriendsIfLogin(BaseApplication.appContext);
    }
}
