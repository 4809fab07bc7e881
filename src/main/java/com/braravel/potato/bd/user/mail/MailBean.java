/*
 * Stores one user's mail entries as a single ORMLite row. The whole QueryUserMode list is
 * Java-serialized into one column, under a generated _id and next to the owning userId.
 */
package com.braravel.potato.bd.user.mail;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;

//邮件表
@DatabaseTable(tableName = "MailBean")
public class MailBean implements Serializable {
    @DatabaseField(generatedId = true)
    private long _id;//主键id
    /**
     * As one serialized blob, each QueryUserMode is written with all its non-transient fields,
     * including those it does not map to columns; the constructor and setter keep the caller's
     * list reference.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<QueryUserMode> mails = new ArrayList<>();//邮件信息
    @DatabaseField
    private Long userId;//用户id

    /**
     * ORMLite builds objects through this no-argument constructor when loading rows.
     */
    public MailBean() {

    }

    public MailBean(Long userId, ArrayList<QueryUserMode> mails) {
        this.userId = userId;
        this.mails = mails;
    }

    public ArrayList<QueryUserMode> getMails() {
        return mails;
    }

    public Long getUserId() {
        return userId;
    }

    public long get_id() {
        return _id;
    }

    public void setMails(ArrayList<QueryUserMode> mails) {
        this.mails = mails;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void set_id(long _id) {
        this._id = _id;
    }
}
