/*
 * Holds one entry linked to a dynamic by friendsDynamicId, with its own friendsDynamicApplyId. It
 * stores the related user both as an embedded QueryUserMode and as a userId, plus an image string
 * with w and h values, a creation time and a look value. Every field is a boxed number, a string
 * or an object, so any of them is null until set.
 */
package com.braravel.potato.mvp.mode.circle;

import com.braravel.potato.bd.user.mail.QueryUserMode;

public class DynamicSignListMode {

    private Long createTime;
    private Long friendsDynamicApplyId;
    private Long friendsDynamicId;
    /**
     * h and w are Integers that may be null, so unboxing them into int arithmetic without a check
     * throws NullPointerException.
     */
    private Integer h;
    private String img;
    private Integer look;
    private QueryUserMode user;
    /**
     * userId is a Long here but an Integer in DynamicMode, so matching the two needs a conversion.
     */
    private Long userId;
    private Integer w;


    public Long getCreateTime() {
        return createTime;
    }

    public Long getFriendsDynamicApplyId() {
        return friendsDynamicApplyId;
    }

    public Long getFriendsDynamicId() {
        return friendsDynamicId;
    }

    public Integer getH() {
        return h;
    }

    public String getImg() {
        return img;
    }

    public Integer getLook() {
        return look;
    }

    public QueryUserMode getUser() {
        return user;
    }

    public Long getUserId() {
        return userId;
    }

    public Integer getW() {
        return w;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setFriendsDynamicApplyId(Long friendsDynamicApplyId) {
        this.friendsDynamicApplyId = friendsDynamicApplyId;
    }

    public void setFriendsDynamicId(Long friendsDynamicId) {
        this.friendsDynamicId = friendsDynamicId;
    }

    public void setH(Integer h) {
        this.h = h;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLook(Integer look) {
        this.look = look;
    }

    public void setUser(QueryUserMode user) {
        this.user = user;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setW(Integer w) {
        this.w = w;
    }
}
