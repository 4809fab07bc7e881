/*
 * DAO for UserChatBean that passes BaseDao the name UserChatBean, the number 49, the context and
 * the bean class.
 */
package app.user.chat;

import android.content.Context;

import com.braravel.potato.bd.user.imchat.UserChatBean;

import app.base.db.BaseDao;

public final class UserChatDao extends BaseDao<UserChatBean> {
    public UserChatDao(Context context) {
        super("UserChatBean", 49, context, UserChatBean.class);
    }
}
