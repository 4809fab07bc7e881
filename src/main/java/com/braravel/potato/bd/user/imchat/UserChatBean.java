/*
 * One ORMLite row per sender/receiver IM id pair, holding counts of messages sent, received, and
 * received in a row since the last send. UserChatUtils reads and updates these counters.
 */
package com.braravel.potato.bd.user.imchat;

import androidx.annotation.Keep;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "UserChatBean")
@Keep
public class UserChatBean {
    @DatabaseField(generatedId = true)
    private long _id=0L;
    /**
     * The counters start at 0, not null, so UserChatUtils can unbox them and add 1 directly.
     */
    @DatabaseField
    private Integer sendNumber=0;
    @DatabaseField
    private Integer receiveNumber=0;
    /**
     * Reset to 0 on each send and raised by 1 on each receive.
     */
    @DatabaseField
    private Integer continuityReceiveNumber=0;
    @DatabaseField
    private String sendImId;
    @DatabaseField
    private String receiveImId;

    /**
     * Used by ORMLite when loading rows.
     */
    public UserChatBean() {
    }

    /**
     * Sets only the pair; the counters keep their 0 defaults and _id stays 0 until saved.
     */
    public UserChatBean(String sendImId,String receiveImId) {
        this.sendImId=sendImId;
        this.receiveImId=receiveImId;
    }

    public Integer getContinuityReceiveNumber() {
        return continuityReceiveNumber;
    }

    public void setContinuityReceiveNumber(Integer continuityReceiveNumber) {
        this.continuityReceiveNumber = continuityReceiveNumber;
    }

    public String getReceiveImId() {
        return receiveImId;
    }

    public void setReceiveImId(String receiveImId) {
        this.receiveImId = receiveImId;
    }

    public Integer getReceiveNumber() {
        return receiveNumber;
    }

    public void setReceiveNumber(Integer receiveNumber) {
        this.receiveNumber = receiveNumber;
    }

    public String getSendImId() {
        return sendImId;
    }

    public void setSendImId(String sendImId) {
        this.sendImId = sendImId;
    }

    public Integer getSendNumber() {
        return sendNumber;
    }

    public void setSendNumber(Integer sendNumber) {
        this.sendNumber = sendNumber;
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }
}
