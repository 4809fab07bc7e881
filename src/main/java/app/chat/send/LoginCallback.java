/*
 * Handles the result of a NIM SDK login request and only logs it: success, an exception or a
 * failure code, all under one tag.
 */
package app.chat.send;

import android.util.Log;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;


public final class LoginCallback implements RequestCallback<LoginInfo> {


    /**
     * 登录成功回调，LoginInfo 包含当前登录的帐号信息
     *
     * @param param
     */
    @Override
    public void onSuccess(LoginInfo param) {
        Log.e("==``", "登录成功");
    }

    /**
     * 登录失败回调
     *
     * @param throwable 异常
     */
    @Override
    public void onException(Throwable throwable) {
        // A null throwable logs the literal text "null".
        Log.e("==``", "登录失败   onException:" + (throwable != null ? throwable.getMessage() : null));
    }

    /**
     * 登录失败
     *
     * @param param 错误码
     */
    @Override
    public void onFailed(int param) {
        Log.e("==``", "登录失败   onFailed:" + param);
    }
}
