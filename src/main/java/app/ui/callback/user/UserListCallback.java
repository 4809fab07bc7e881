/*
 * Delivers a loaded List of QueryUserMode entries to the implementer in one call.
 */
package app.ui.callback.user;

import com.braravel.potato.bd.user.mail.QueryUserMode;

import java.util.List;

/**
 * description：用户列表回调
 */
public interface UserListCallback {

    void onUserListLoaded(List<QueryUserMode> list);
}
