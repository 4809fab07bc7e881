package app.user.setting;

import android.content.Context;

import com.braravel.potato.bd.setting.UserSettingBean;

import app.base.db.BaseDao;

import kotlin.Metadata;

/**
 * DAO for UserSettingBean rows; passes the table name and 49, as the other DAOs do.
 */
@Metadata
public final class UserSettingDao extends BaseDao<UserSettingBean> {
   public UserSettingDao(Context context) {
      super("UserSettingBean", 49, context, UserSettingBean.class);
   }
}
