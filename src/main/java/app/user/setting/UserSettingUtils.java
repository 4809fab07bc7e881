/*
 * Looks up and saves per-user setting rows keyed by a string id, through one UserSettingDao
 * reached via a shared instance from the Companion holder. Reads never return null: a missing row
 * or failed query yields a new bean for the looked-up id, and saves first look the row up again to
 * reuse its _id.
 */
package app.user.setting;

import android.content.Context;

import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.Where;
import com.braravel.potato.bd.setting.UserSettingBean;
import com.braravel.potato.bd.user.login.UserBean;

import java.util.ArrayList;
import java.util.List;

import app.base.db.BaseDao;
import app.user.login.UserUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserSettingUtils {
   public static final UserSettingUtils.UserSettingUtilsHolder Companion = new UserSettingUtils.UserSettingUtilsHolder((DefaultConstructorMarker)null);
   /**
    * Filled on the first getUserUtils call and never reset, so later contexts are ignored.
    */
   private static UserSettingUtils userUtils;
   private final UserSettingDao userDao;

   public UserSettingUtils(Context context) {
      this.userDao = new UserSettingDao(context);
   }

   public final UserSettingDao getUserDao() {
      return this.userDao;
   }

   /**
    * Uses the login user's string getId, not its numeric userId, so with nobody logged in the
    * lookup falls to the default row.
    */
   public final UserSettingBean getUserSetting(Context context) {
      UserBean loginUser = UserUtils.Companion.getUserUtils(context).getLoginUser();
      String id;
      if(loginUser != null) {
         id = loginUser.getId();
      } else {
         id = null;
      }

      return this.getUserSetting(id);
   }

   public final UserSettingBean getUserSetting(String id) {
      // Without a user id the shared default settings row is looked up
      String queryId = id == null ? "BASE_USER_SETTING_ID" : id;
      List list = new ArrayList<>();
      // Any exception in this block is dropped without logging; the list then keeps its empty
      // start value and the fallback bean is returned.
      try {
         BaseDao dao = this.userDao;
         if(dao != null) {
            StatementBuilder queryBuilder = dao.getQueryBuilder();
            if(queryBuilder != null) {
               Where where = queryBuilder.where();
               if(where != null) {
                  Where idWhere = where.eq("id", queryId);
                  if(idWhere != null) {
                     list = idWhere.query();
                  } else {
                     list = null;
                  }
               } else {
                  list = null;
               }
            } else {
               list = null;
            }
         } else {
            list = null;
         }
      } catch (Exception e) {
      }

      if(list == null) {
         // The fallback bean takes the looked-up id, which is the default row key when no id was given.
         return new UserSettingBean(queryId);
      } else if(list.size() <= 0) {
         return new UserSettingBean(queryId);
      } else {
         return (UserSettingBean)list.get(0);
      }
   }

   public final void saveUser(UserSettingBean bean) {
      if(bean == null) {
         return;
      }

      // The bean takes the stored row's _id, or that of a new fallback bean when no row exists. A
      // null id makes it take the default row's _id.
      bean.set_id(this.getUserSetting(bean.getId()).get_id());
      BaseDao dao = this.userDao;
      if(dao != null) {
         dao.save(bean);
      }
   }

   public static final class UserSettingUtilsHolder {
      private UserSettingUtilsHolder() {
      }

      public UserSettingUtilsHolder(DefaultConstructorMarker marker) {
         this();
      }

      public final UserSettingUtils getUserUtils(Context context) {
         if(UserSettingUtils.userUtils == null) {
            UserSettingUtils.userUtils = new UserSettingUtils(context);
         }

         UserSettingUtils utils = UserSettingUtils.userUtils;
         Intrinsics.checkNotNull(utils);
         return utils;
      }
   }
}
