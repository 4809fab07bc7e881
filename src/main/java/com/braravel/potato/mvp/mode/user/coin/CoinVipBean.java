/*
 * Holds a coin or VIP pricing response: a balance, a banner, a hint, a list of CoinListBean price
 * options, a type, a VIP time and a result code. It can also nest another CoinVipBean. It is
 * serializable and has plain accessors only.
 */
package com.braravel.potato.mvp.mode.user.coin;

import com.braravel.potato.mvp.mode.user.vip.BannerUrlBean;

import java.io.Serializable;
import java.util.List;

public class CoinVipBean implements Serializable {
    private int balance;
    private BannerUrlBean bannerUrl;
    private String hint;
    private List<CoinListBean> pricesList;
    /**
     * This field has the same type as its enclosing bean, so one response can hold a nested copy,
     * and a null value ends the nesting.
     */
    private CoinVipBean pricesVO;
    private int type;
    /**
     * Stored as a long here, while PricesListBean stores its vipTime as an int.
     */
    private long vipTime;
    /**
     * Starts at 1 rather than 0, so a bean built without a call to setResult reports 1, and a
     * mapper that never sets this field leaves that default in place.
     */
    private int result = 1;

    public int getBalance() {
        return balance;
    }

    public BannerUrlBean getBannerUrl() {
        return bannerUrl;
    }

    public String getHint() {
        return hint;
    }

    public List<CoinListBean> getPricesList() {
        return pricesList;
    }

    public CoinVipBean getPricesVO() {
        return pricesVO;
    }

    public int getResult() {
        return result;
    }

    public int getType() {
        return type;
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

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setPricesList(List<CoinListBean> pricesList) {
        this.pricesList = pricesList;
    }

    public void setPricesVO(CoinVipBean pricesVO) {
        this.pricesVO = pricesVO;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVipTime(long vipTime) {
        this.vipTime = vipTime;
    }
}
