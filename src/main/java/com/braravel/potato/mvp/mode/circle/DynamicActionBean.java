/*
 * Bundles a DynamicMode with its list position and an int type, plus either a CommentMode or a
 * deleted-comment index, depending on which constructor builds it. All three constructors set
 * item, position and type, and an optional field that is not passed stays null or 0.
 */
package com.braravel.potato.mvp.mode.circle;

public class DynamicActionBean {

    private DynamicMode item;
    private int position;
    private int type;
    private CommentMode commentMode;
    /**
     * Left at 0 by the other two constructors, which cannot be told apart from a real index of 0
     * by this field alone.
     */
    private int deleteCommentPositon;

    /**
     * Leaves commentMode null and deleteCommentPositon 0.
     */
    public DynamicActionBean(DynamicMode item, int position, int type) {

        this.item = item;
        this.position = position;
        this.type = type;
    }

    public DynamicActionBean(DynamicMode item, int position, int type, int deleteCommentPositon) {
        this.item = item;
        this.position = position;
        this.type = type;
        this.deleteCommentPositon = deleteCommentPositon;
    }

    /**
     * Sets commentMode and leaves deleteCommentPositon at 0.
     */
    public DynamicActionBean(DynamicMode item, int position, int type, CommentMode commentMode) {
        this.item = item;
        this.position = position;
        this.type = type;
        this.commentMode = commentMode;
    }

    public CommentMode getCommentMode() {
        return commentMode;
    }

    public int getDeleteCommentPositon() {
        return deleteCommentPositon;
    }

    public DynamicMode getItem() {
        return item;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public void setCommentMode(CommentMode commentMode) {
        this.commentMode = commentMode;
    }

    public void setDeleteCommentPositon(int deleteCommentPositon) {
        this.deleteCommentPositon = deleteCommentPositon;
    }

    public void setItem(DynamicMode item) {
        this.item = item;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(int type) {
        this.type = type;
    }
}
