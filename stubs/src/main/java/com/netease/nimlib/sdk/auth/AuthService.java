package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * Stand-in for NIM's AuthService (the NetEase NIM SDK is not served). There is no IM server to ask,
 * so a login is accepted as given: the status turns LOGINED and the online status observers hear it,
 * then the recent contact observers hear of the account's sessions.
 */
public class AuthService {
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        NIMClient.setLoginState(info.getAccount(), StatusCode.LOGINED);
        AuthServiceObserver.notifyStatus(StatusCode.LOGINED);
        MsgService.syncRecentContacts();
        return new InvocationFuture<>(200, info);
    }

    /** A logout asked for by the app is no status change to report, as with the real SDK. */
    public void logout() {
        NIMClient.setLoginState(null, StatusCode.UNLOGIN);
    }
}
