/*
 * Supplies the BaseDao that UserSettingUtils reads and saves through, passing "UserSettingBean",
 * 49, the context and class.
 */
package app.user.setting;

import android.content.Context;

import com.braravel.potato.bd.setting.UserSettingBean;

import app.base.db.BaseDao;


public final class UserSettingDao extends BaseDao<UserSettingBean> {
   public UserSettingDao(Context context) {
      super("UserSettingBean", 49, context, UserSettingBean.class);
   }
}
