package com.netease.nimlib.sdk.msg.constant;

/**
 * Stand-in for NIM's SessionTypeEnum (the NetEase NIM SDK is not served): one-to-one or team
 * session, with NIM's numeric values.
 */
public enum SessionTypeEnum {
    None(-1),
    P2P(0),
    Team(1);

    private final int value;

    SessionTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SessionTypeEnum typeOfValue(int value) {
        for (SessionTypeEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return None;
    }
}
