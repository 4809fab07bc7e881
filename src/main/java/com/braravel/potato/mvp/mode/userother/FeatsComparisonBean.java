/*
 * Holds two QueryUserMode references along with seven counters. It has no logic, and its values
 * only pass through getters and setters. It does not implement Serializable.
 */
package com.braravel.potato.mvp.mode.userother;

import com.braravel.potato.bd.user.mail.QueryUserMode;

public class FeatsComparisonBean {
    /**
     * Each counter is a boxed Long, so it stays null when absent rather than 0. Unboxing a null
     * counter into a long throws NullPointerException, so callers must check for null first.
     */
    private Long autonymCount;
    /**
     * This is one of two separate QueryUserMode references, and either one is null until its
     * setter is called.
     */
    private QueryUserMode currUser;
    private Long excellentCount;
    private Long mysteriousCount;
    private Long redskinsCount;
    private Long respectedCount;
    private Long symbolCount;
    private QueryUserMode targetUser;
    private Long vipCount;

    public Long getAutonymCount() {
        return autonymCount;
    }

    public QueryUserMode getCurrUser() {
        return currUser;
    }

    public Long getExcellentCount() {
        return excellentCount;
    }

    public Long getMysteriousCount() {
        return mysteriousCount;
    }

    public Long getRedskinsCount() {
        return redskinsCount;
    }

    public Long getRespectedCount() {
        return respectedCount;
    }

    public Long getSymbolCount() {
        return symbolCount;
    }

    public QueryUserMode getTargetUser() {
        return targetUser;
    }

    public Long getVipCount() {
        return vipCount;
    }

    public void setAutonymCount(Long autonymCount) {
        this.autonymCount = autonymCount;
    }

    public void setCurrUser(QueryUserMode currUser) {
        this.currUser = currUser;
    }

    public void setExcellentCount(Long excellentCount) {
        this.excellentCount = excellentCount;
    }

    public void setMysteriousCount(Long mysteriousCount) {
        this.mysteriousCount = mysteriousCount;
    }

    public void setRedskinsCount(Long redskinsCount) {
        this.redskinsCount = redskinsCount;
    }

    public void setRespectedCount(Long respectedCount) {
        this.respectedCount = respectedCount;
    }

    public void setSymbolCount(Long symbolCount) {
        this.symbolCount = symbolCount;
    }

    public void setTargetUser(QueryUserMode targetUser) {
        this.targetUser = targetUser;
    }

    public void setVipCount(Long vipCount) {
        this.vipCount = vipCount;
    }
}
