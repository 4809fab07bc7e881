package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Stand-in for NIM's MessageNotifierCustomization (the NetEase NIM SDK is not served): the texts
 * the app would put on status bar notifications; the in-process SDK posts none.
 */
public interface MessageNotifierCustomization {
    String makeNotifyContent(String nick, IMMessage message);

    String makeTicker(String nick, IMMessage message);

    String makeRevokeMsgTip(String revokeAccount, IMMessage item);
}
