/*
 * Holds one notice item, with a nested QueryUserMode, and acts as a ViewTypeItem whose view type
 * comes from showType. All fields are boxed numbers or objects and start null, so every numeric
 * getter can return null until its setter runs.
 */
package com.braravel.potato.mvp.mode.user;

import com.braravel.potato.bd.user.mail.QueryUserMode;

import app.adapter.ViewTypeItem;

public class NoticeApplyMode implements ViewTypeItem {

    /**
     * Typed String here, unlike the Integer burn in AlbumMode, so the two values are not
     * interchangeable without conversion.
     */
    private String burn;
    private Long createTime;
    private Integer h;
    private Long id;
    private String img;
    private Integer look;
    private Integer showType;
    private Integer status;
    private QueryUserMode user;
    private Integer userInfoApplyId;
    private Integer w;

    public String getBurn() {
        return this.burn;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public Integer getH() {
        return this.h;
    }

    public Long getId() {
        return this.id;
    }

    public String getImg() {
        return this.img;
    }

    public Integer getLook() {
        return this.look;
    }

    public Integer getShowType() {
        return this.showType;
    }

    public Integer getStatus() {
        return this.status;
    }

    public QueryUserMode getUser() {
        return this.user;
    }

    public Integer getUserInfoApplyId() {
        return this.userInfoApplyId;
    }

    /**
     * Unboxes showType, so setShowType must have received a non-null value first; otherwise
     * intValue() throws a NullPointerException. A showType of 2, for example, yields view type 2.
     */
    @Override
    public int getViewType() {
        return this.showType.intValue();
    }

    public Integer getW() {
        return this.w;
    }

    public void setBurn(String burn) {
        this.burn = burn;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setH(Integer h) {
        this.h = h;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLook(Integer look) {
        this.look = look;
    }

    /**
     * Also drives getViewType, so setting null here makes that method throw.
     */
    public void setShowType(Integer showType) {
        this.showType = showType;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUser(QueryUserMode user) {
        this.user = user;
    }

    public void setUserInfoApplyId(Integer userInfoApplyId) {
        this.userInfoApplyId = userInfoApplyId;
    }

    public void setW(Integer w) {
        this.w = w;
    }
}
