/*
 * Carries a list of FreezeMode records together with two counts and an update time string. All of
 * them are nullable and set only through setters.
 */
package com.braravel.potato.mvp.mode.freeze;

import java.util.List;

public class FreezeFartherMode {
    private List<FreezeMode> currFreezeUserList;
    /**
     * Kept as a String, so no date parsing happens in this class.
     */
    private String dateUpdateTime;
    /**
     * Boxed Integer, so it reads null if never set. Unboxing it into an int without a check throws
     * NullPointerException.
     */
    private Integer freezeUserCount;
    /**
     * Same boxing rule as freezeUserCount. The two counts are set independently, and nothing here
     * compares or derives one from the other.
     */
    private Integer lastFreezeUserCount;

    public List<FreezeMode> getCurrFreezeUserList() {
        return currFreezeUserList;
    }

    public String getDateUpdateTime() {
        return dateUpdateTime;
    }

    public Integer getFreezeUserCount() {
        return freezeUserCount;
    }

    public Integer getLastFreezeUserCount() {
        return lastFreezeUserCount;
    }

    public void setCurrFreezeUserList(List<FreezeMode> currFreezeUserList) {
        this.currFreezeUserList = currFreezeUserList;
    }

    public void setDateUpdateTime(String dateUpdateTime) {
        this.dateUpdateTime = dateUpdateTime;
    }

    public void setFreezeUserCount(Integer freezeUserCount) {
        this.freezeUserCount = freezeUserCount;
    }

    public void setLastFreezeUserCount(Integer lastFreezeUserCount) {
        this.lastFreezeUserCount = lastFreezeUserCount;
    }
}
