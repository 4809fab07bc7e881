package com.netease.nimlib.sdk.mixpush;

import android.content.Intent;

/**
 * Stand-in for NIM's MixPushService (the NetEase NIM SDK is not served). No push channel delivers
 * anything in process, so no intent comes from FCM and there is no payload.
 */
public class MixPushService {
    public boolean isFCMIntent(Intent intent) {
        return false;
    }

    public String parseFCMPayload(Intent intent) {
        return null;
    }
}
