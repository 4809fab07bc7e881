package com.tencent.tauth;

import android.content.Context;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.auth.QQToken;

/** Stand-in for the QQ Open SDK's Tencent (com.tencent.tauth, not served): holds the session; login goes through mQQAuth. */
public class Tencent {
    public final QQAuth mQQAuth;

    private Tencent(String appId) {
        mQQAuth = new QQAuth(new QQToken(appId));
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public QQToken getQQToken() {
        return mQQAuth.mToken;
    }

    public String getOpenId() {
        return mQQAuth.mToken.getOpenId();
    }

    public void setOpenId(Context context, String openId) {
        mQQAuth.mToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mQQAuth.mToken.setAccessToken(accessToken, expiresIn);
    }
}
