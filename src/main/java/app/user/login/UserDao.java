package app.user.login;

import android.content.Context;

import com.braravel.potato.bd.user.login.UserBean;

import app.base.db.BaseDao;

/**
 * Stores UserBean through BaseDao, passing the same 49 as the other DAOs.
 */
public final class UserDao extends BaseDao<UserBean> {
    public UserDao(Context context) {
        super("UserBean", 49, context, UserBean.class);
    }
}
