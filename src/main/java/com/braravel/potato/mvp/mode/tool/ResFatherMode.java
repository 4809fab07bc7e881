/*
 * Groups several values in one object: two ResMode lists, a banner list, three string lists, two
 * strings, a CoinListBean and one int. It has no logic; each list getter hands back the exact
 * reference held in its field, so a caller that mutates a returned list changes the list stored
 * here.
 */
package com.braravel.potato.mvp.mode.tool;

import com.braravel.potato.mvp.mode.user.coin.CoinListBean;

import java.util.List;

/**
 * Unlike most models beside it, it does not implement Serializable, so it cannot be written
 * through Java serialization.
 */
public class ResFatherMode {

    private List<BannerMode> bannerList;
    /**
     * Holds the same element type as PROFESSION, so both lists can be processed by the same
     * ResMode-handling code.
     */
    private List<ResMode> DYNAMIC;
    private List<String> imDealReg;
    private List<String> imFilterReg;
    private List<ResMode> PROFESSION;
    private String platformNormUrl;
    private CoinListBean registerPayPrices;
    private String requestUrl;
    /**
     * Primitive, so it reads 0 when never set, while every list and string field reads null.
     */
    private int wpm;
    private List<String> xianShiKey;

    public List<BannerMode> getBannerList() {
        return this.bannerList;
    }

    public List<ResMode> getDYNAMIC() {
        return this.DYNAMIC;
    }

    public List<String> getImDealReg() {
        return this.imDealReg;
    }

    public List<String> getImFilterReg() {
        return this.imFilterReg;
    }

    public List<ResMode> getPROFESSION() {
        return this.PROFESSION;
    }

    public String getPlatformNormUrl() {
        return this.platformNormUrl;
    }

    public CoinListBean getRegisterPayPrices() {
        return this.registerPayPrices;
    }

    public String getRequestUrl() {
        return this.requestUrl;
    }

    public int getWpm() {
        return this.wpm;
    }

    public List<String> getXianShiKey() {
        return this.xianShiKey;
    }

    public void setBannerList(List<BannerMode> bannerList) {
        this.bannerList = bannerList;
    }

    public void setDYNAMIC(List<ResMode> list) {
        this.DYNAMIC = list;
    }

    public void setImDealReg(List<String> imDealReg) {
        this.imDealReg = imDealReg;
    }

    public void setImFilterReg(List<String> imFilterReg) {
        this.imFilterReg = imFilterReg;
    }

    public void setPROFESSION(List<ResMode> list) {
        this.PROFESSION = list;
    }

    public void setPlatformNormUrl(String platformNormUrl) {
        this.platformNormUrl = platformNormUrl;
    }

    public void setRegisterPayPrices(CoinListBean registerPayPrices) {
        this.registerPayPrices = registerPayPrices;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setWpm(int wpm) {
        this.wpm = wpm;
    }

    public void setXianShiKey(List<String> xianShiKey) {
        this.xianShiKey = xianShiKey;
    }
}
