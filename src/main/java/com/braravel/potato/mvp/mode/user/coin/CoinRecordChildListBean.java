/*
 * Represents one entry of a coin record list, the element type held by CoinConsumptionBean's
 * ListMode. It carries a balance, a cause, an icon, a type and two user ids through plain
 * accessors.
 */
package com.braravel.potato.mvp.mode.user.coin;

public class CoinRecordChildListBean {
    private int balance;
    private String cause;
    /**
     * Stored as a long, unlike the int fields around it, and 0 when never set.
     */
    private long createTime;
    private String icon;
    /**
     * Both user ids are int here, while PricesListBean keeps its id as a long, so an id above
     * Integer.MAX_VALUE would not fit.
     */
    private int targetUserId;
    private int type;
    private int userId;

    public int getBalance() {
        return balance;
    }

    public String getCause() {
        return cause;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getIcon() {
        return icon;
    }

    public int getTargetUserId() {
        return targetUserId;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
