/*
 * Serves as the base record for notice entries about a dynamic post. It holds who acted (user id,
 * IM user id, name, avatar, age, sex, city, profession) and which post (id, creation time, media
 * type and url, content). NoticeThumbInfoMode and NoticeCommentInfoMode extend it and add their
 * own fields.
 */
package com.braravel.potato.mvp.mode.notice;

public class NoticeBaseThumbInfoMode {

    /**
     * Numeric fields in this class are primitives, so unset ones read 0 instead of null. A 0 id
     * therefore cannot be told apart from a missing one.
     */
    private int age;
    private String city;
    private String content;
    /**
     * Subclasses declare their own separate createTime field, so this post time and their time are
     * stored apart and never overwrite each other.
     */
    private long friendsDynamicCreateTime;
    private long friendsDynamicId;
    /**
     * An int code for the kind of media at friendsDynamicMediaUrl. No values are checked here.
     */
    private int friendsDynamicMediaType;
    private String friendsDynamicMediaUrl;
    private String headimg;
    private String imUserId;
    private String name;
    private String professionName;
    /**
     * sex is an int code that defaults to 0 when never set, so a 0 may mean either "unset" or a
     * real value.
     */
    private int sex;
    private long userId;

    public int getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getContent() {
        return content;
    }

    public long getFriendsDynamicCreateTime() {
        return friendsDynamicCreateTime;
    }

    public long getFriendsDynamicId() {
        return friendsDynamicId;
    }

    public int getFriendsDynamicMediaType() {
        return friendsDynamicMediaType;
    }

    public String getFriendsDynamicMediaUrl() {
        return friendsDynamicMediaUrl;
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

    public String getProfessionName() {
        return professionName;
    }

    public int getSex() {
        return sex;
    }

    public long getUserId() {
        return userId;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFriendsDynamicCreateTime(long friendsDynamicCreateTime) {
        this.friendsDynamicCreateTime = friendsDynamicCreateTime;
    }

    public void setFriendsDynamicId(long friendsDynamicId) {
        this.friendsDynamicId = friendsDynamicId;
    }

    public void setFriendsDynamicMediaType(int friendsDynamicMediaType) {
        this.friendsDynamicMediaType = friendsDynamicMediaType;
    }

    public void setFriendsDynamicMediaUrl(String friendsDynamicMediaUrl) {
        this.friendsDynamicMediaUrl = friendsDynamicMediaUrl;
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

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
