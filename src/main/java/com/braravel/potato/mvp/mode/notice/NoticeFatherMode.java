/*
 * Acts as the envelope for one notice: title, content, image url, a message type string and a
 * creation time, plus a payload of type T. Raw text also has its own slots in dataJson and exJson.
 */
package com.braravel.potato.mvp.mode.notice;

public class NoticeFatherMode<T> {

    private String content;
    /**
     * Kept as a String, not a number, so no time parsing happens in this class.
     */
    private String createTime;
    /**
     * The typed payload is set independently of dataJson. A caller may find data null while
     * dataJson holds text, or the reverse.
     */
    private T data;
    private String dataJson;
    private String exJson;
    private String imageUrl;
    /**
     * A String rather than an enum, so any comparison against it must use equals, not ==.
     */
    private String pushMsgType;
    private String title;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public T getData() {
        return data;
    }

    public String getDataJson() {
        return dataJson;
    }

    public String getExJson() {
        return exJson;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPushMsgType() {
        return pushMsgType;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public void setExJson(String exJson) {
        this.exJson = exJson;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPushMsgType(String pushMsgType) {
        this.pushMsgType = pushMsgType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
