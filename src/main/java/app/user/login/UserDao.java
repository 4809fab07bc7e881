package app.user.login;

import android.content.Context;

import com.braravel.potato.bd.user.login.UserBean;

import app.base.db.BaseDao;

/**
 * Stores UserBean through BaseDao. Its version is one above the other DAOs' 49 since the push
 * flag got its column; an older table is recreated.
 */
public final class UserDao extends BaseDao<UserBean> {
    public UserDao(Context context) {
        super("UserBean", 50, context, UserBean.class);
    }
}
