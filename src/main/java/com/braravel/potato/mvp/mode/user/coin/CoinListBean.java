/*
 * Describes one coin price option as a serializable bean. It holds ids, a name, a money string and
 * several integer counts, each with a plain getter and setter and no validation.
 */
package com.braravel.potato.mvp.mode.user.coin;

import java.io.Serializable;

public class CoinListBean implements Serializable {
    /**
     * The int fields default to 0 when never set, so 0 cannot be told apart from a value that was
     * never supplied.
     */
    private int give;
    private String id;
    private String iosId;
    /**
     * The money value is kept as a String, so any arithmetic on it needs parsing by the caller,
     * and it is null until set.
     */
    private String money;
    private String name;
    private int num;
    private int original;
    private int vipType;

    public int getGive() {
        return give;
    }

    public String getId() {
        return id;
    }

    public String getIosId() {
        return iosId;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getOriginal() {
        return original;
    }

    public int getVipType() {
        return vipType;
    }

    public void setGive(int give) {
        this.give = give;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIosId(String iosId) {
        this.iosId = iosId;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOriginal(int original) {
        this.original = original;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }
}
