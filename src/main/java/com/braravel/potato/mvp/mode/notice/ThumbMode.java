/*
 * Holds a standalone record of the applicant's ids, the dynamic post's id and creation time,
 * content, the acting user's IM id, name and avatar, and a creation time. It repeats field names
 * from NoticeThumbInfoMode and its base but does not extend them.
 */
package com.braravel.potato.mvp.mode.notice;

public class ThumbMode {

    private String applyImUserId;
    /**
     * All numbers in this class are boxed Long, so unset ones read null rather than the 0 that
     * NoticeThumbInfoMode's primitives give. Unboxing without a check throws NullPointerException.
     */
    private Long applyUserId;
    private String content;
    /**
     * createTime and friendsDynamicCreateTime are two separate timestamps. Setting one leaves the
     * other untouched.
     */
    private Long createTime;
    private Long friendsDynamicCreateTime;
    private Long friendsDynamicId;
    private String headimg;
    /**
     * imUserId and applyImUserId are distinct String ids, both nullable and set independently.
     */
    private String imUserId;
    private String name;

    public String getApplyImUserId() {
        return applyImUserId;
    }

    public Long getApplyUserId() {
        return applyUserId;
    }

    public String getContent() {
        return content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getFriendsDynamicCreateTime() {
        return friendsDynamicCreateTime;
    }

    public Long getFriendsDynamicId() {
        return friendsDynamicId;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getImUserId() {
        return imUserId;
    }

    public String getName() {
        return name;
    }

    public void setApplyImUserId(String applyImUserId) {
        this.applyImUserId = applyImUserId;
    }

    public void setApplyUserId(Long applyUserId) {
        this.applyUserId = applyUserId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setFriendsDynamicCreateTime(Long friendsDynamicCreateTime) {
        this.friendsDynamicCreateTime = friendsDynamicCreateTime;
    }

    public void setFriendsDynamicId(Long friendsDynamicId) {
        this.friendsDynamicId = friendsDynamicId;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
