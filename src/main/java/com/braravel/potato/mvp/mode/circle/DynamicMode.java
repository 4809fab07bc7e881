/*
 * Serializable record of one dynamic entry: text content, images, location, like and apply counts,
 * comment settings, theme and the user who owns it. Through ViewTypeItem it returns its type field
 * as the adapter view type, so one Integer both describes the entry and serves as its view type.
 * Comments, praised users and images are held as nested lists of CommentMode, QueryUserMode and
 * AlbumMode. Apart from the three primitive fields and target, every field is a reference that
 * starts null.
 */
package com.braravel.potato.mvp.mode.circle;

import com.braravel.potato.bd.user.mail.QueryUserMode;
import com.braravel.potato.mvp.mode.tool.AlbumMode;

import java.io.Serializable;
import java.util.List;

import app.adapter.ViewTypeItem;

public class DynamicMode implements ViewTypeItem,Serializable {

    private Integer applyNum;
    /**
     * commentNum is a Long that may be null, while likes is a primitive long that defaults to 0,
     * so the two counters need different null handling.
     */
    private Long commentNum;
    /**
     * May be null, and each CommentMode in it can nest further children of its own.
     */
    private List<CommentMode> comments;
    private String content;
    private Long createTime;
    private Integer currApply;
    private int currMayComment;
    private String day;
    private Long id;
    /**
     * The getter returns this stored list itself, so changes made through it show up in this
     * object.
     */
    private List<AlbumMode>  imgs;
    /**
     * lat and lon are stored as strings, not numbers, and pass through these accessors unchanged.
     */
    private String lat;
    private long likes;
    private String location;
    private String lon;
    /**
     * mayComment and currMayComment are primitive ints that default to 0, unlike the boxed
     * counters around them.
     */
    private int mayComment;
    private Integer praised;
    private List<QueryUserMode> praisedNameList;
    private Integer status;
    /**
     * target is the only boxed field with an initializer, so a new instance reads 0 rather than
     * null; setTarget(null) can still make it null.
     */
    private Integer target=0;
    private Integer theme;
    private String themeName;
    private Integer timeType;
    private Integer type;
    /**
     * The embedded user object is set separately from userId, and nothing here keeps the two in
     * step.
     */
    private QueryUserMode user;
    /**
     * userId is an Integer here, while CommentMode and DynamicSignListMode hold user ids as longs,
     * so comparing across them needs a conversion.
     */
    private Integer userId;



    public Integer getApplyNum() {
        return applyNum;
    }

    public Long getCommentNum() {
        return commentNum;
    }

    public List<CommentMode> getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Integer getCurrApply() {
        return currApply;
    }

    public int getCurrMayComment() {
        return currMayComment;
    }

    public String getDay() {
        return day;
    }

    public Long getId() {
        return id;
    }

    public List<AlbumMode>  getImgs() {
        return imgs;
    }

    public String getLat() {
        return lat;
    }

    public long getLikes() {
        return likes;
    }

    public String getLocation() {
        return location;
    }

    public String getLon() {
        return lon;
    }

    public int getMayComment() {
        return mayComment;
    }

    public Integer getPraised() {
        return praised;
    }

    public List<QueryUserMode> getPraisedNameList() {
        return praisedNameList;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTarget() {
        return target;
    }

    public Integer getTheme() {
        return theme;
    }

    public String getThemeName() {
        return themeName;
    }

    public Integer getTimeType() {
        return timeType;
    }

    public Integer getType() {
        return type;
    }

    public QueryUserMode getUser() {
        return user;
    }

    public Integer getUserId() {
        return userId;
    }

    @Override
    public int getViewType() {
        // Auto-unboxes type, so type must be set first: calling this on a fresh instance, or after
        // setType(null), throws NullPointerException.
        return type;
    }

    public void setApplyNum(Integer applyNum) {
        this.applyNum = applyNum;
    }

    public void setCommentNum(Long commentNum) {
        this.commentNum = commentNum;
    }

    public void setComments(List<CommentMode> comments) {
        this.comments = comments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setCurrApply(Integer currApply) {
        this.currApply = currApply;
    }

    public void setCurrMayComment(int currMayComment) {
        this.currMayComment = currMayComment;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImgs(List<AlbumMode>  imgs) {
        this.imgs = imgs;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLikes(long likes) {
        this.likes = likes;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setMayComment(int mayComment) {
        this.mayComment = mayComment;
    }

    public void setPraised(Integer praised) {
        this.praised = praised;
    }

    public void setPraisedNameList(List<QueryUserMode> praisedNameList) {
        this.praisedNameList = praisedNameList;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTarget(Integer target) {
        this.target = target;
    }

    public void setTheme(Integer theme) {
        this.theme = theme;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setTimeType(Integer timeType) {
        this.timeType = timeType;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUser(QueryUserMode user) {
        this.user = user;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
