/*
 * Describes one freeze record: the user it applies to, its level and message type each as a
 * numeric code and as a separate display string, its source, and its creation time.
 */
package com.braravel.potato.mvp.mode.freeze;

public class FreezeMode {
    /**
     * createTime is held as a String, so any formatting or parsing is left to the caller.
     */
    private String createTime;
    /**
     * The numeric level sits beside freezeLevelShow, a separate string. Nothing here keeps the two
     * in step, so code that sets one must also set the other.
     */
    private Integer freezeLevel;
    private String freezeLevelShow;
    private Integer freezeSource;
    /**
     * Every numeric field in this class is a boxed Integer, so any of them may be null. Unboxing
     * an unset one throws NullPointerException.
     */
    private Integer id;
    /**
     * Follows the same pairing as the level: msgType holds the code and msgTypeShow holds the
     * text, and each is set on its own.
     */
    private Integer msgType;
    private String msgTypeShow;
    private String name;
    /**
     * potatoNo is a String kept apart from the Integer userId. Neither setter fills in the other.
     */
    private String potatoNo;
    private Integer userId;

    public String getCreateTime() {
        return createTime;
    }

    public Integer getFreezeLevel() {
        return freezeLevel;
    }

    public String getFreezeLevelShow() {
        return freezeLevelShow;
    }

    public Integer getFreezeSource() {
        return freezeSource;
    }

    public Integer getId() {
        return id;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public String getMsgTypeShow() {
        return msgTypeShow;
    }

    public String getName() {
        return name;
    }

    public String getPotatoNo() {
        return potatoNo;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFreezeLevel(Integer freezeLevel) {
        this.freezeLevel = freezeLevel;
    }

    public void setFreezeLevelShow(String freezeLevelShow) {
        this.freezeLevelShow = freezeLevelShow;
    }

    public void setFreezeSource(Integer freezeSource) {
        this.freezeSource = freezeSource;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public void setMsgTypeShow(String msgTypeShow) {
        this.msgTypeShow = msgTypeShow;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPotatoNo(String potatoNo) {
        this.potatoNo = potatoNo;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
