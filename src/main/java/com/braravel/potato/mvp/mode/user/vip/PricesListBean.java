/*
 * Describes one VIP price option: a gold amount, a long id, a name, and integer recommend,
 * retrench, vipTime and vipType values. It is serializable and has plain accessors.
 */
package com.braravel.potato.mvp.mode.user.vip;

import java.io.Serializable;

public class PricesListBean implements Serializable {
    private int gold;
    /**
     * The id is a long here, while CoinListBean keeps its id as a String, so the two price types
     * cannot share id handling.
     */
    private long id;
    private String name;
    /**
     * Stored as an int, not a boolean, and 0 when never set.
     */
    private int recommend;
    private int retrench;
    /**
     * An int here, while PricesVipMode keeps its vipTime as a long.
     */
    private int vipTime;
    private int vipType;

    public int getGold() {
        return gold;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRecommend() {
        return recommend;
    }

    public int getRetrench() {
        return retrench;
    }

    public int getVipTime() {
        return vipTime;
    }

    public int getVipType() {
        return vipType;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setRetrench(int retrench) {
        this.retrench = retrench;
    }

    public void setVipTime(int vipTime) {
        this.vipTime = vipTime;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }
}
