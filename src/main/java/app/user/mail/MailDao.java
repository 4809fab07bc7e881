/*
 * Same BaseDao setup for MailBean: the name MailBean, the number 49, the context and the bean
 * class.
 */
package app.user.mail;

import android.content.Context;

import com.braravel.potato.bd.user.mail.MailBean;

import app.base.db.BaseDao;

public final class MailDao extends BaseDao<MailBean> {
    public MailDao(Context context) {
        super("MailBean", 49, context, MailBean.class);
    }
}
