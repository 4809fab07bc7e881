/*
 * Adds a comment's id, author id, text and creation time on top of NoticeThumbInfoMode, so one
 * object holds the post, the applicant and the comment.
 */
package com.braravel.potato.mvp.mode.notice;

public class NoticeCommentThumbInfoMode extends NoticeThumbInfoMode {

    private int commentId;
    private int commentUserId;
    private String comment;
    /**
     * Kept apart from the inherited createTime field, which this class neither reads nor writes.
     */
    private long commentCreateTime;


    public int getCommentId() {
        return commentId;
    }

    public int getCommentUserId() {
        return commentUserId;
    }

    public String getComment() {
        return comment;
    }

    public long getCommentCreateTime() {
        return commentCreateTime;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setCommentUserId(int commentUserId) {
        this.commentUserId = commentUserId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentCreateTime(long commentCreateTime) {
        this.commentCreateTime = commentCreateTime;
    }

    @Override
    public String toString() {
        // Prints only the four fields declared here, not the inherited ones. commentCreateTime is
        // a long but is wrapped in quotes in the output.
        return "NoticeCommentThumbInfoMode{" +
                "commentId=" + commentId +
                ", commentUserId=" + commentUserId +
                ", comment='" + comment + '\'' +
                ", commentCreateTime='" + commentCreateTime + '\'' +
                '}';
    }

}
