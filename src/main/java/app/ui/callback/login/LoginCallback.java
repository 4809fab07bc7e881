/*
 * Reports a login result as a phone string and a boxed user id.
 */
package app.ui.callback.login;

/**
 * description：结果回调
 */
public interface LoginCallback {

    void onLoginResult(String phone, Integer userId);
}
