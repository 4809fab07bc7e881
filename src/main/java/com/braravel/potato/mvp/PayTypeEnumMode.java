/*
 * Lists the supported payment channels, each with a numeric key, an uppercase code and a Chinese
 * display label, all read through final getters.
 */
package com.braravel.potato.mvp;

public enum PayTypeEnumMode {
    WXPAY(0, "WXPAY", "微信支付"),
    ALIPAY(1, "ALIPAY", "支付宝支付"),
    UNIONPAY(2, "UNIONPAY", "银联支付"),
    IOS(3, "IOS", "IOS内购"),
    ADAPAY(4, "ADAPAY", "第四方:汇付天下支付"),
    SANDPAY(5, "SANDPAY", "第四方:杉德支付"),;

    /**
     * As declared, each key equals its constant's ordinal(), so moving or inserting a constant
     * breaks that match.
     */
    private final int key;
    private final String keyType;
    private final String value;

    PayTypeEnumMode(int key, String keyType, String value) {
        this.key = key;
        this.keyType = keyType;
        this.value = value;
    }

    public final int getKey() {
        return key;
    }

    public final String getKeyType() {
        return keyType;
    }

    public final String getValue() {
        return value;
    }
}
