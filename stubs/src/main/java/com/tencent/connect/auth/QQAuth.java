package com.tencent.connect.auth;

/** Stand-in for the QQ Open SDK's QQAuth (com.tencent.connect, not served): the token and the login agent. */
public class QQAuth {
    public final QQToken mToken;
    public final AuthAgent mAuthAgent = new AuthAgent();

    public QQAuth(QQToken token) {
        this.mToken = token;
    }
}
