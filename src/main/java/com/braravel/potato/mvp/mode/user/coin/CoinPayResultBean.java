/*
 * Carries the result of a payment request: number strings, a channel, view attributes and a URL,
 * plus a nested parameter object. It has getters and setters only, and it does not implement
 * Serializable, unlike the coin beans beside it.
 */
package com.braravel.potato.mvp.mode.user.coin;

import com.braravel.potato.mvp.mode.user.vip.PayResultParametersMode;

public class CoinPayResultBean {
    /**
     * Holds a nested PayResultParametersMode, which is null until setExtendedParameters is called.
     */
    private PayResultParametersMode extendedParameters;
    private String flowNo;
    private String payChannel;
    private String payNo;
    /**
     * The field and its accessors are spelled viewAtrributes, so any mapping by property name sees
     * that exact spelling, and renaming one side alone would break the match.
     */
    private String viewAtrributes;
    private String viewUrl;

    public PayResultParametersMode getExtendedParameters() {
        return extendedParameters;
    }

    public String getFlowNo() {
        return flowNo;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayNo() {
        return payNo;
    }

    public String getViewAtrributes() {
        return viewAtrributes;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public void setExtendedParameters(PayResultParametersMode extendedParameters) {
        this.extendedParameters = extendedParameters;
    }

    public void setFlowNo(String flowNo) {
        this.flowNo = flowNo;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public void setViewAtrributes(String viewAtrributes) {
        this.viewAtrributes = viewAtrributes;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }
}
