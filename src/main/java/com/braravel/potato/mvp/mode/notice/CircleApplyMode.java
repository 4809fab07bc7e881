/*
 * Describes one apply entry tied to a dynamic post. It holds the applicant's ids, an attached
 * image with its width and height, the post id, text content, a creation time, the flags burn and
 * look, and a name and avatar.
 */
package com.braravel.potato.mvp.mode.notice;

public class CircleApplyMode {

    /**
     * Every field in this class is a boxed type, so each may be null when absent. Each must be
     * null-checked before it is unboxed to long or int.
     */
    private Long applyId;
    /**
     * The applicant appears twice: as the numeric applyUserId and as the String applyImUserId.
     * They are set separately, and nothing here links the two.
     */
    private String applyImUserId;
    /**
     * Image height and width are separate Integers beside the url. A caller that scales the image
     * must handle either value being null or zero before dividing.
     */
    private Integer applyImgH;
    private String applyImgUrl;
    private Integer applyImgW;
    private Long applyUserId;
    /**
     * burn and look are Integer codes whose values are not checked here. Any int, or null, is
     * accepted.
     */
    private Integer burn;
    private String content;
    /**
     * Held as a Long rather than a String, unlike FreezeMode's createTime, so formatting is left
     * to the caller.
     */
    private Long createTime;
    private Long friendsDynamicId;
    private String headimg;
    /**
     * id and applyId are distinct fields. The setters never copy one into the other.
     */
    private Long id;
    private Integer look;
    private String name;
    private String title;

    public Long getApplyId() {
        return applyId;
    }

    public String getApplyImUserId() {
        return applyImUserId;
    }

    public Integer getApplyImgH() {
        return applyImgH;
    }

    public String getApplyImgUrl() {
        return applyImgUrl;
    }

    public Integer getApplyImgW() {
        return applyImgW;
    }

    public Long getApplyUserId() {
        return applyUserId;
    }

    public Integer getBurn() {
        return burn;
    }

    public String getContent() {
        return content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getFriendsDynamicId() {
        return friendsDynamicId;
    }

    public String getHeadimg() {
        return headimg;
    }

    public Long getId() {
        return id;
    }

    public Integer getLook() {
        return look;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setApplyId(Long applyId) {
        this.applyId = applyId;
    }

    public void setApplyImUserId(String applyImUserId) {
        this.applyImUserId = applyImUserId;
    }

    public void setApplyImgH(Integer applyImgH) {
        this.applyImgH = applyImgH;
    }

    public void setApplyImgUrl(String applyImgUrl) {
        this.applyImgUrl = applyImgUrl;
    }

    public void setApplyImgW(Integer applyImgW) {
        this.applyImgW = applyImgW;
    }

    public void setApplyUserId(Long applyUserId) {
        this.applyUserId = applyUserId;
    }

    public void setBurn(Integer burn) {
        this.burn = burn;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setFriendsDynamicId(Long friendsDynamicId) {
        this.friendsDynamicId = friendsDynamicId;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLook(Integer look) {
        this.look = look;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
