/*
 * Extends LoadingView with one method that delivers a loaded UserBean.
 */
package app.ui.callback;

import app.base.web.callback.LoadingView;

import com.braravel.potato.bd.user.login.UserBean;

/**
 * description：用户信息回调
 */
public interface UserCallback extends LoadingView {

    void onUserLoaded(UserBean user);
}
