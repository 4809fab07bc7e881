/*
 * Extends the base notice record with a comment's text, its id, its parent comment id and a
 * creation time.
 */
package com.braravel.potato.mvp.mode.notice;

public class NoticeCommentInfoMode extends NoticeBaseThumbInfoMode {

    private String comment;
    private int commentId;
    /**
     * Primitive int, so it reads 0 when never set. An unset parent id cannot be told apart from a
     * parent id of 0.
     */
    private int commentParentId;
    /**
     * This createTime is separate from the inherited friendsDynamicCreateTime. Setting one leaves
     * the other unchanged.
     */
    private long createTime;

    public String getComment() {
        return comment;
    }

    public int getCommentId() {
        return commentId;
    }

    public int getCommentParentId() {
        return commentParentId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setCommentParentId(int commentParentId) {
        this.commentParentId = commentParentId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
