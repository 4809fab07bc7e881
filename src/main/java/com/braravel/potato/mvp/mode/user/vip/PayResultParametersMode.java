/*
 * Carries one order's payment parameters as plain strings, each null until its setter runs. No
 * field is derived from or checked against another, so the caller must read the fields that match
 * the payment route it takes.
 */
package com.braravel.potato.mvp.mode.user.vip;

/**
 * Extra parameters of a payment order; payInfo is the JSON text that the payment SDK takes, the
 * others are the Alipay order body and the fields of a WeChat PayReq.
 */
public class PayResultParametersMode {
    private String payInfo;
    private String alipayBody;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Kept as text, not a number, so it is passed on exactly as received.
     */
    private String timestamp;
    /**
     * Stored as received; nothing here computes or checks it against the other fields.
     */
    private String sign;

    public String getPayInfo() {
        return this.payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getAlipayBody() {
        return this.alipayBody;
    }

    public void setAlipayBody(String alipayBody) {
        this.alipayBody = alipayBody;
    }

    public String getAppid() {
        return this.appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return this.partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return this.prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return this.noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return this.sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
