/*
 * Receives a loaded UserBean through its single onUserLoaded method.
 */
package app.ui.login;

import com.braravel.potato.bd.user.login.UserBean;

public interface UserCallback {
    void onUserLoaded(UserBean userBean);
}
