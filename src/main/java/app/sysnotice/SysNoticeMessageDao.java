/*
 * Supplies the BaseDao behind SysNoticeMessageUtils for SysNoticeMessageBean, passing its name,
 * 49, the context and class upward.
 */
package app.sysnotice;

import android.content.Context;

import com.braravel.potato.bd.sysnotice.SysNoticeMessageBean;

import app.base.db.BaseDao;


public final class SysNoticeMessageDao extends BaseDao<SysNoticeMessageBean> {
   public SysNoticeMessageDao(Context context) {
      super("SysNoticeMessageBean", 49, context, SysNoticeMessageBean.class);
   }
}
