/*
 * Holds one area as a code and a name. ORMLite persists it as a row of its own table, and it is
 * Serializable so a UserBean can keep a list of these inside one serialized column.
 */
package com.braravel.potato.bd.user.login;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "ResidentAreaBean")
public class ResidentAreaBean implements Serializable {
    /**
     * "areaCode":"330382118", "areaName":"龙湾区"
     */
    @DatabaseField
    private String areaCode;
    @DatabaseField
    private String areaName;
    /**
     * The database assigns this key on insert, replacing the 0 default.
     */
    @DatabaseField(generatedId = true)
    private long _id = 0;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public long get_id() {
        return _id;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void set_id(long _id) {
        this._id = _id;
    }
}
