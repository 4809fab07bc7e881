package app.base.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

/**
 * ORMLite access to the one table of bean class cls, kept in its own database dbName.
 */
public class BaseDao<T> {
    private final DatabaseHelper<T> helper;
    private final Class<T> cls;

    public BaseDao(String dbName, int version, Context context, Class<T> cls) {
        this.helper = new DatabaseHelper<>(dbName, version, context);
        this.cls = cls;
        try {
            // DatabaseHelper creates the table from the class of this sample bean.
            helper.aclass = cls.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private Dao<T, Integer> dao() throws SQLException {
        if (helper.dao == null) helper.dao = helper.getDao(cls);
        return helper.dao;
    }

    public QueryBuilder<T, Integer> getQueryBuilder() {
        try {
            return dao().queryBuilder();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Inserts the bean, or updates the row with its id.
     */
    public void save(T bean) {
        try {
            dao().createOrUpdate(bean);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public void delectData(T bean) {
        try {
            dao().delete(bean);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
