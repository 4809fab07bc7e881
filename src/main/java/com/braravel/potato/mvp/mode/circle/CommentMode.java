/*
 * Serializable record of one comment with its text, author value, like data and creation time.
 * children holds nested entries of the same type, so comments can form a tree. Each entry keeps
 * both an embedded QueryUserMode and a separate numeric userId, plus the friendsDynamicId it
 * belongs to and a parentId. Access is only through plain getters and setters, and nothing here
 * checks that children and parentId agree.
 */
package com.braravel.potato.mvp.mode.circle;

import com.braravel.potato.bd.user.mail.QueryUserMode;

import java.io.Serializable;
import java.util.List;

public class CommentMode implements Serializable{

    /**
     * author is a boxed Integer and may be null, while likeStatus and oneself are primitives that
     * default to 0.
     */
    private Integer author;
    /**
     * Java serialization of a comment walks this list recursively, so every nested comment, its
     * user object and the list implementation must all be serializable.
     */
    private List<CommentMode> children;
    private String comment;
    private long createTime;
    private long friendsDynamicId;
    private long id;
    private int likeStatus;
    private long likes;
    private int oneself;
    /**
     * parentId is a primitive long, so a comment whose parentId was never set reads as 0.
     */
    private long parentId;
    /**
     * The embedded user object and userId are set independently, and nothing here keeps them in
     * step.
     */
    private QueryUserMode user;
    private long userId;

    public Integer getAuthor() {
        return author;
    }

    public List<CommentMode> getChildren() {
        return children;
    }

    public String getComment() {
        return comment;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getFriendsDynamicId() {
        return friendsDynamicId;
    }

    public long getId() {
        return id;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public long getLikes() {
        return likes;
    }

    public int getOneself() {
        return oneself;
    }

    public long getParentId() {
        return parentId;
    }

    public QueryUserMode getUser() {
        return user;
    }

    public long getUserId() {
        return userId;
    }

    public void setAuthor(Integer author) {
        this.author = author;
    }

    public void setChildren(List<CommentMode> children) {
        this.children = children;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFriendsDynamicId(long friendsDynamicId) {
        this.friendsDynamicId = friendsDynamicId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setLikes(long likes) {
        this.likes = likes;
    }

    public void setOneself(int oneself) {
        this.oneself = oneself;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setUser(QueryUserMode user) {
        this.user = user;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
