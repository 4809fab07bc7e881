package com.braravel.potato.mvp.mode.user.vip;

/**
 * Extra parameters of a payment order; payInfo is the JSON text that the payment SDK takes.
 */
public class PayResultParametersMode {
    private String payInfo;

    public String getPayInfo() {
        return this.payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }
}
