package com.lzy.okgo.db;

/** Stand-in for OkGo's ColumnEntity (com.lzy.okgo, not served): a column name and its type. */
public class ColumnEntity {
    public final String columnName;
    public final String columnType;

    public ColumnEntity(String columnName, String columnType) {
        this.columnName = columnName;
        this.columnType = columnType;
    }
}
