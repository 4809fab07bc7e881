/*
 * Extends the base notice record with the applicant's numeric and IM ids and a notice creation
 * time. NoticeCommentThumbInfoMode builds on it.
 */
package com.braravel.potato.mvp.mode.notice;

public class NoticeThumbInfoMode extends NoticeBaseThumbInfoMode {

    /**
     * Primitive int, unlike the Long applyUserId in ThumbMode, so it cannot hold values above
     * Integer.MAX_VALUE and reads 0 when unset.
     */
    private int applyUserId;
    private String applyImUserId;
    private long createTime;

    public String getApplyImUserId() {
        return applyImUserId;
    }

    public int getApplyUserId() {
        return applyUserId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setApplyImUserId(String applyImUserId) {
        this.applyImUserId = applyImUserId;
    }

    public void setApplyUserId(int applyUserId) {
        this.applyUserId = applyUserId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        // Prints only the three fields declared here, none from the base class.
        return "NoticeThumbInfoMode{" +
                "applyUserId=" + applyUserId +
                ", applyImUserId='" + applyImUserId + '\'' +
                ", createTime=" + createTime +
                '}';
    }
}
