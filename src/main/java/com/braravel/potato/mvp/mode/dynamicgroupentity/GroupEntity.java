/*
 * Pairs one parent CommentMode with an ArrayList of ChildEntity wrappers, so a parent comment and
 * its child comments travel together as one group.
 */
package com.braravel.potato.mvp.mode.dynamicgroupentity;

import com.braravel.potato.mvp.mode.circle.CommentMode;

import java.util.ArrayList;

public class GroupEntity {
    private CommentMode commentParent;
    /**
     * Stays null until setChildren runs. The getter returns this same list reference, so a caller
     * that changes the list changes this group.
     */
    private ArrayList<ChildEntity> children;

    public ArrayList<ChildEntity> getChildren() {
        return children;
    }

    public CommentMode getCommentParent() {
        return commentParent;
    }

    public void setChildren(ArrayList<ChildEntity> children) {
        this.children = children;
    }

    public void setCommentParent(CommentMode commentParent) {
        this.commentParent = commentParent;
    }
}
