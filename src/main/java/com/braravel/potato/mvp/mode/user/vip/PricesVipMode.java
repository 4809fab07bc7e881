/*
 * Groups a balance, a banner, a list of PricesListBean options and a VIP time into one
 * serializable object. It is shaped like CoinVipBean but has no hint, type, result or nested copy.
 */
package com.braravel.potato.mvp.mode.user.vip;

import java.io.Serializable;
import java.util.List;

public class PricesVipMode implements Serializable {
    private int balance;
    private BannerUrlBean bannerUrl;
    /**
     * The list is null until set, so callers that iterate it must check for null as well as for an
     * empty list.
     */
    private List<PricesListBean> pricesList;
    private long vipTime;

    public int getBalance() {
        return balance;
    }

    public BannerUrlBean getBannerUrl() {
        return bannerUrl;
    }

    public List<PricesListBean> getPricesList() {
        return pricesList;
    }

    public long getVipTime() {
        return vipTime;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setBannerUrl(BannerUrlBean bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setPricesList(List<PricesListBean> pricesList) {
        this.pricesList = pricesList;
    }

    public void setVipTime(long vipTime) {
        this.vipTime = vipTime;
    }
}
