package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

/**
 * Stand-in for NIM's IMMessage (the NetEase NIM SDK is not served): the members of a message that
 * the app reads and sets. MessageBuilder makes them; MsgService stores them.
 */
public interface IMMessage extends Serializable {
    String getUuid();

    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    /** The sender's name as UserService knows it. */
    String getFromNick();

    MsgTypeEnum getMsgType();

    MsgStatusEnum getStatus();

    void setStatus(MsgStatusEnum status);

    String getContent();

    void setContent(String content);

    MsgAttachment getAttachment();

    long getTime();

    void setConfig(CustomMessageConfig config);

    Map<String, Object> getLocalExtension();

    void setLocalExtension(Map<String, Object> localExtension);

    Map<String, Object> getRemoteExtension();

    void setRemoteExtension(Map<String, Object> remoteExtension);

    /** Kotlin callers set it as a property, which needs the getter. */
    Map<String, Object> getPushPayload();

    void setPushPayload(Map<String, Object> pushPayload);

    /** What the app's server would add when it is called back about a message; none in process. */
    String getCallbackExtension();
}
