/*
 * Callback pair for loading a user: a UserBean on success, a message string on error.
 */
package user.callback;

import com.braravel.potato.bd.user.login.UserBean;


public interface UserLoginListener {
    void onError(String str);

    void onUserLoaded(UserBean userBean);
}
