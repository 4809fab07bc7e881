/*
 * Keeps, for each numeric user id, a map from string keys to received flags in one ORMLite row.
 * The whole map is stored as a single serialized column.
 */
package com.braravel.potato.bd.sysnotice;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.HashMap;

@DatabaseTable(tableName = "SysNoticeMessageBean")
public class SysNoticeMessageBean implements Serializable {

    @DatabaseField(generatedId = true)
    private long _id=0l;

    //用户id
    @DatabaseField
    private Long userId;
    /**
     * With DataType.SERIALIZABLE, Java serialization stores the entire map in one column, so
     * changes to entries persist only when the bean is saved again. It starts empty, so it is
     * non-null unless the setter is given null.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private HashMap<String,Boolean> msgReceived = new HashMap<>();

    public SysNoticeMessageBean() {
    }

    public HashMap<String, Boolean> getMsgReceived() {
        return msgReceived;
    }

    public void setMsgReceived(HashMap<String, Boolean> msgReceived) {
        this.msgReceived = msgReceived;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    /**
     * The userId value is printed under the label "id".
     */
    @Override
    public String toString() {
        return "SysNoticeMessageBean{" +
                "_id=" + _id +
                ", id='" + userId + '\'' +
                ", msgReceived=" + msgReceived +
                '}';
    }
}
