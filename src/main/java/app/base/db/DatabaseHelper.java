/*
 * OrmLite open helper for a single table whose class is taken from the runtime type of aclass: it
 * creates that table when the database is first made, and it drops and recreates the table on any
 * version change.
 */
package app.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper<T> extends OrmLiteSqliteOpenHelper {
    public Dao<T,Integer> dao = null;
    /**
     * Must hold an instance before the database is first opened, because onCreate and onUpgrade
     * read its class; only its class is used here.
     */
    public T aclass;
    public DatabaseHelper(String dbName,int version,Context context){
        super(context,dbName,null,version);
    }

    @Override
    public void close(){
        super.close();
        // Drops the cached DAO so it is not reused after the connection closes.
        dao = null;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource,aclass.getClass());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // An upgrade discards every stored row: the table is dropped, ignoring errors such as
            // its absence, and then rebuilt empty.
            TableUtils.dropTable(connectionSource,aclass.getClass(),true);
            TableUtils.createTable(connectionSource,aclass.getClass());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


}
