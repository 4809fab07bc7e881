/*
 * Stores one system notification as an ORMLite row, covering its type, title, content, links,
 * image, extra data, read state and creation time. All fields are plain columns reached through
 * getters and setters. toString prints most of them for logging.
 */
package com.braravel.potato.bd.sys;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 通知类数据
 * 用于存放系统通知
 */
@DatabaseTable(tableName = "SysMessageBean")
public class SysMessageBean implements Serializable {
    /**
     * Generated key. Under ORMLite the starting value 0 counts as unset, so insert assigns a new
     * key.
     */
    @DatabaseField(generatedId = true)
    private long _id = 0l;
    @DatabaseField
    private String id;
    @DatabaseField
    private Integer type;
    /**
     * New notifications start as read (false), not unread, until a caller sets this.
     */
    @DatabaseField
    private Boolean unRead=false;
    /**
     * A boxed count with no default, so it is null until a caller sets it.
     */
    @DatabaseField
    private Long unReadSize;
    /**
     * A boxed Long like unReadSize, null until set.
     */
    @DatabaseField
    private Long dataId;
    @DatabaseField
    private String full;
    @DatabaseField
    private String url;
    @DatabaseField
    private String title;
    @DatabaseField
    private String content;
    @DatabaseField
    private String ex;
    @DatabaseField
    private String imageUrl;
    /**
     * The timestamp is kept as text, while createTime beside it is numeric.
     */
    @DatabaseField
    private String timestamp;
    /**
     * Starts at 0 rather than null, so getCreateTime is non-null unless set to null.
     */
    @DatabaseField
    private Long createTime=0l;
    @DatabaseField
    private String userId;
    @DatabaseField
    private String data;
    /**
     * A string message id stored apart from the id column.
     */
    @DatabaseField
    private String messageId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Long getDataId() {
        return dataId;
    }

    public void setDataId(Long dataId) {
        this.dataId = dataId;
    }

    public String getEx() {
        return ex;
    }

    public void setEx(String ex) {
        this.ex = ex;
    }

    public String getFull() {
        return full;
    }

    public void setFull(String full) {
        this.full = full;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Returns the boxed Boolean, which is null only if setUnRead(null) was called.
     */
    public Boolean getUnRead() {
        return unRead;
    }

    public void setUnRead(Boolean unRead) {
        this.unRead = unRead;
    }

    public Long getUnReadSize() {
        return unReadSize;
    }

    public void setUnReadSize(Long unReadSize) {
        this.unReadSize = unReadSize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    /**
     * Joins the fields into one string for logs. unReadSize is left out, and null fields print as
     * "null".
     */
    @Override
    public String toString() {
        return "SysMessageBean{" +
                "_id=" + _id +
                ", id='" + id + '\'' +
                ", type=" + type +
                ", timestamp='" + timestamp + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", full='" + full + '\'' +
                ", url='" + url + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", dataId=" + dataId +
                ", ex='" + ex + '\'' +
                ", unRead=" + unRead +
                ", createTime=" + createTime +
                ", userId='" + userId + '\'' +
                ", data='" + data + '\'' +
                ", messageId='" + messageId + '\'' +
                '}';
    }
}
