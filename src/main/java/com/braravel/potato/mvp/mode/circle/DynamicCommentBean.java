/*
 * Pairs an int result code with a single CommentMode; commentVO is null until set and result
 * defaults to 0.
 */
package com.braravel.potato.mvp.mode.circle;

public class DynamicCommentBean {

    private CommentMode commentVO;
    private int result;


    public CommentMode getCommentVO() {
        return commentVO;
    }

    public int getResult() {
        return result;
    }

    public void setCommentVO(CommentMode commentVO) {
        this.commentVO = commentVO;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
