/*
 * Reads, saves and updates the login user's notice-message record through the one
 * SysNoticeMessageDao made in the constructor, with a shared instance handed out by the Companion
 * holder. Updating runs read, change, save, and saving reads again so the stored row's _id is
 * reused.
 */
package app.sysnotice;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.Where;
import com.braravel.potato.bd.sysnotice.SysNoticeMessageBean;
import com.braravel.potato.bd.user.login.UserBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.base.db.BaseDao;
import app.user.login.UserUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SysNoticeMessageUtils {
   /**
    * Static accessor object; call Companion.getSysNoticeMessageUtils(context) to get the shared
    * instance.
    */
   public static final SysNoticeMessageUtils.SysNoticeMessageUtilsHolder Companion = new SysNoticeMessageUtils.SysNoticeMessageUtilsHolder((DefaultConstructorMarker)null);
   /**
    * Filled lazily by the holder and never reset, so it keeps the context it was first built with.
    */
   private static SysNoticeMessageUtils sysNoticeMessageUtils;
   private final Context context;
   private final SysNoticeMessageDao sysNoticeMessageDao;

   public SysNoticeMessageUtils(Context context) {
      this.context = context;
      this.sysNoticeMessageDao = new SysNoticeMessageDao(this.context);
   }

   public final Context getContext() {
      return this.context;
   }

   /**
    * Queries rows whose userId column equals the login user's id string and returns the first. A
    * query exception is logged and leaves the list empty, and any null step or empty result yields
    * a new blank bean, so callers never get null.
    */
   public final SysNoticeMessageBean getRecievedMessageFromUserId() {
      String loginUserId = UserUtils.Companion.getUserUtils(this.context).getLoginUserId();
      List list = new ArrayList<>();
      try {
         BaseDao dao = this.sysNoticeMessageDao;
         if(dao != null) {
            StatementBuilder queryBuilder = dao.getQueryBuilder();
            if(queryBuilder != null) {
               Where where = queryBuilder.where();
               if(where != null) {
                  Where userWhere = where.eq("userId", loginUserId);
                  if(userWhere != null) {
                     list = userWhere.query();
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
         Log.e("==``", e.toString());
      }

      if(list == null) {
         return new SysNoticeMessageBean();
      } else if(list.size() <= 0) {
         return new SysNoticeMessageBean();
      } else {
         return (SysNoticeMessageBean)list.get(0);
      }
   }

   public final void saveNoticMessage(SysNoticeMessageBean sysNoticeMessageBean) {
      Intrinsics.checkNotNullParameter(sysNoticeMessageBean, "sysNoticeMessageBean");
      SysNoticeMessageBean received = this.getRecievedMessageFromUserId();
      // The stored row's _id is copied only when its userId equals the incoming bean's userId,
      // compared before that field is overwritten below, so save gets the existing key.
      if(Intrinsics.areEqual((Object)received.getUserId(), (Object)sysNoticeMessageBean.getUserId())) {
         sysNoticeMessageBean.set_id(received.get_id());
      }

      UserBean loginUser = UserUtils.Companion.getUserUtils(this.context).getLoginUser();
      Long userId;
      if(loginUser != null) {
         userId = loginUser.getUserId();
      } else {
         userId = null;
      }

      // The bean's userId is always replaced by the login user's numeric id, or by null when
      // nobody is logged in.
      sysNoticeMessageBean.setUserId(userId);
      BaseDao dao = this.sysNoticeMessageDao;
      if(dao != null) {
         dao.save(sysNoticeMessageBean);
      }

   }

   /**
    * Read, change, save: sets the given type's flag to false in the record's msgReceived map and
    * saves it. If that map is null, the check below throws before anything is saved.
    */
   public final void updateRecievedMessageFromUserID(String type) {
      Intrinsics.checkNotNullParameter(type, "type");
      SysNoticeMessageBean received = this.getRecievedMessageFromUserId();
      Map msgReceived = received.getMsgReceived();
      Intrinsics.checkNotNullExpressionValue(msgReceived, "sysNoticeMessageBean.msgReceived");
      msgReceived.put(type, Boolean.FALSE);
      this.saveNoticMessage(received);
   }

   public static final class SysNoticeMessageUtilsHolder {
      private SysNoticeMessageUtilsHolder() {
      }

      public SysNoticeMessageUtilsHolder(DefaultConstructorMarker marker) {
         this();
      }

      public final SysNoticeMessageUtils getSysNoticeMessageUtils(Context context) {
         if(SysNoticeMessageUtils.sysNoticeMessageUtils == null) {
            SysNoticeMessageUtils.sysNoticeMessageUtils = new SysNoticeMessageUtils(context);
         }

         SysNoticeMessageUtils utils = SysNoticeMessageUtils.sysNoticeMessageUtils;
         Intrinsics.checkNotNull(utils);
         return utils;
      }
   }
}
