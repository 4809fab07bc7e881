/*
 * Keeps one saved list of QueryUserMode entries per logged-in user, stored as a MailBean row keyed
 * by user id through MailDao. getMail finds the current user's row. saveMail adds or replaces one
 * entry, delMail removes matching entries, saveMailList replaces the whole list, and getMailList
 * returns a copy. Each write needs a login user id and posts custom event 22 on the default
 * EventBus when it finishes.
 */
package app.user.mail;

import android.content.Context;

import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.Where;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.bd.user.mail.MailBean;
import com.braravel.potato.bd.user.mail.QueryUserMode;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.base.db.BaseDao;
import app.user.login.UserUtils;
import app.util.text.AppHelpers;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class MailUtils {
    private static MailUtils mailUtils;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final MailDao mailDao;

    /**
     * Each construction makes its own MailDao from the given context; Companion.getMailUtils calls
     * this once and reuses the result.
     */
    public MailUtils(Context context) {
        this.mailDao = new MailDao(context);
    }

    /**
     * Returns the logged-in user's first MailBean whose mail list is set. Returns null when there
     * is no such bean or no user id, and throws when the query fails.
     */
    private final MailBean getMail(Context context) {
        List result;
        try {
            Long userId = null;
            UserBean loginUser = UserUtils.Companion.getUserUtils(context).getLoginUser();
            if (loginUser != null) {
                userId = loginUser.getUserId();
            }
            // With no logged-in user or a null user id, returns null without touching the
            // database.
            if (userId == null) {
                return null;
            }
            long uid = userId.longValue();
            BaseDao dao = this.mailDao;
            if (dao == null) {
                result = null;
            } else {
                StatementBuilder queryBuilder = dao.getQueryBuilder();
                if (queryBuilder == null) {
                    result = null;
                } else {
                    Where where = queryBuilder.where();
                    if (where == null) {
                        result = null;
                    } else {
                        // Matches rows whose userId column equals the login user's id; if any
                        // builder step yields null, result stays null and the method returns null.
                        Where userWhere = where.eq("userId", Long.valueOf(uid));
                        if (userWhere == null) {
                            result = null;
                        } else {
                            result = userWhere.query();
                        }
                    }
                }
            }
            if (result == null) {
                return null;
            }
            // The first bean in query order with a non-null mail list wins. Example: rows [A with
            // a null list, B with two entries] return B.
            for (MailBean it : (List<MailBean>) result) {
                if (it.getMails() != null) {
                    return it;
                }
            }
        } catch (Exception e) {
            // Checked exceptions such as SQLException leave through rethrow without a throws
            // clause here.
            throw rethrow(e);
        }
        // Reached when nothing matched. Exceptions from the query are passed on to the caller.
        return null;
    }

    /**
     * Adds data to the login user's list, or replaces the entry with the same id. A null context
     * or data, or no user id, leaves storage untouched; an exception from getMail is not caught
     * and reaches the caller.
     */
    public final void saveMail(Context context, QueryUserMode data) {
        if (context != null && data != null) {
            Long userId = null;
            UserBean loginUser = UserUtils.Companion.getUserUtils(context).getLoginUser();
            if (loginUser != null) {
                userId = loginUser.getUserId();
            }
            if (userId != null) {
                long uid = userId.longValue();
                MailBean mail = getMail(context);
                if (mail == null) {
                    // No stored bean yet, so a new one for this user starts with an empty list.
                    mail = new MailBean(Long.valueOf(uid), new ArrayList<QueryUserMode>());
                }
                ArrayList<QueryUserMode> mailsBackups = mail.getMails();
                ArrayList<QueryUserMode> mails = new ArrayList<>();
                // The loop walks mailsBackups while editing the copy mails, so a removal cannot
                // disturb the iterator; positions still line up because at most one removal
                // happens before the break.
                mails.addAll(mailsBackups);
                boolean replaced = false;
                int index = 0;
                Iterator<QueryUserMode> it = mailsBackups.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    int nextIndex = index + 1;
                    // A match removes the old entry and appends data at the end, so a replaced
                    // entry moves last. Example: ids [1, 2, 3] with data id 2 give [1, 3, 2]; data
                    // id 4 matches nothing and gives [1, 2, 3, 4].
                    if (Intrinsics.areEqual((Object) it.next().getId(), (Object) data.getId())) {
                        // Replace the stored entry with the same id
                        mails.remove(index);
                        mails.add(data);
                        replaced = true;
                        break;
                    }
                    index = nextIndex;
                }
                if (!replaced) {
                    mails.add(data);
                }
                mail.setMails(mails);
                BaseDao baseDao = this.mailDao;
                if (baseDao != null) {
                    baseDao.save(mail);
                }
                AppHelpers.postCustomEvent(22, EventBus.getDefault());
            } else {
                return;
            }
        }
    }

    /**
     * Drops every entry whose id equals the given id by deleting the stored bean and saving a new
     * one with the survivors; with no stored bean it still saves a new bean with an empty list.
     * Example: stored ids [1, 2, 2, 3] and id 2 leave [1, 3].
     */
    public final void delMail(Context context, Object id) throws SQLException {
        if (context != null) {
            Long userId = null;
            UserBean loginUser = UserUtils.Companion.getUserUtils(context).getLoginUser();
            if (loginUser != null) {
                userId = loginUser.getUserId();
            }
            if (userId != null) {
                long uid = userId.longValue();
                MailBean mailBean = getMail(context);
                ArrayList<QueryUserMode> mails = new ArrayList<>();
                if (mailBean != null) {
                    BaseDao baseDao = this.mailDao;
                    if (baseDao != null) {
                        baseDao.delectData(mailBean);
                    }
                    // Keep every entry except the one with the given id
                    for (QueryUserMode mode : mailBean.getMails()) {
                        // Comparison is equals-based and null-tolerant: a null id matches only
                        // entries with a null id, and boxed numbers of different classes, such as
                        // Integer 2 and Long 2, never match.
                        if (!Intrinsics.areEqual((Object) mode.getId(), id)) {
                            mails.add(mode);
                        }
                    }
                }
                BaseDao baseDao = this.mailDao;
                if (baseDao != null) {
                    baseDao.save(new MailBean(Long.valueOf(uid), mails));
                }
                AppHelpers.postCustomEvent(22, EventBus.getDefault());
            }
        }
    }

    /**
     * Returns a new list on each call, so changing it never changes storage. A null context, no
     * stored bean or any exception from getMail gives an empty list instead of an error.
     */
    public final List<QueryUserMode> getMailList(Context context) {
        ArrayList<QueryUserMode> mailList = new ArrayList<>();
        if (context == null) {
            return mailList;
        }
        try {
            MailBean mailBean = getMail(context);
            if (mailBean == null) {
                return mailList;
            }
            ArrayList<QueryUserMode> mails = mailBean.getMails();
            Intrinsics.checkNotNullExpressionValue(mails, "mailBean.mails");
            mailList.addAll(mails);
        } catch (Exception e) {
        }
        return mailList;
    }

    /**
     * Replaces the login user's whole list with a copy of data: the stored bean, if any, is
     * deleted and a new one is saved. A null context or no user id does nothing.
     */
    public final void saveMailList(Context context, List<QueryUserMode> data) {
        try {
            // A null data throws here before anything else; the outer catch passes it on
            // unchanged.
            Intrinsics.checkNotNullParameter(data, "data");
            if (context != null) {
                Long userId = null;
                UserBean loginUser = UserUtils.Companion.getUserUtils(context).getLoginUser();
                if (loginUser != null) {
                    userId = loginUser.getUserId();
                }
                if (userId != null) {
                    long uid = userId.longValue();
                    MailBean mailBean;
                    // A failed lookup keeps the stored list rather than writing a second one.
                    try {
                        mailBean = getMail(context);
                    } catch (Exception e) {
                        return;
                    }
                    if (mailBean != null) {
                        BaseDao baseDao = this.mailDao;
                        if (baseDao != null) {
                            baseDao.delectData(mailBean);
                        }
                    }
                    ArrayList<QueryUserMode> mails = new ArrayList<>();
                    mails.addAll(data);
                    BaseDao baseDao = this.mailDao;
                    if (baseDao != null) {
                        baseDao.save(new MailBean(Long.valueOf(uid), mails));
                    }
                    AppHelpers.postCustomEvent(22, EventBus.getDefault());
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, which lets a checked exception pass
        // without a throws clause. The RuntimeException return type lets callers write throw
        // rethrow(e), so the compiler sees that path end.
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creates the shared MailUtils on the first call, using that call's context; later calls
         * return the same instance and ignore their context.
         */
        public static final MailUtils getMailUtils(Context context) {
            if (MailUtils.mailUtils == null) {
                MailUtils.mailUtils = new MailUtils(context);
            }
            MailUtils utils = MailUtils.mailUtils;
            Intrinsics.checkNotNull(utils);
            return utils;
        }
    }
}
