/*
 * Wraps a single CommentMode as one child entry. GroupEntity holds a list of these under a parent
 * comment.
 */
package com.braravel.potato.mvp.mode.dynamicgroupentity;

import com.braravel.potato.mvp.mode.circle.CommentMode;

public class ChildEntity {
    private CommentMode commentChild;

    public CommentMode getCommentChild() {
        return commentChild;
    }

    public void setCommentChild(CommentMode commentChild) {
        this.commentChild = commentChild;
    }
}
