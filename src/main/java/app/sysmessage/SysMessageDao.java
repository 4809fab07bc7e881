/*
 * Supplies a BaseDao for SysMessageBean, passing its name, 49, the context and the bean class
 * upward.
 */
package app.sysmessage;

import android.content.Context;

import com.braravel.potato.bd.sys.SysMessageBean;

import app.base.db.BaseDao;


public final class SysMessageDao extends BaseDao<SysMessageBean> {
   public SysMessageDao(Context context) {
      super("SysMessageBean", 49, context, SysMessageBean.class);
   }
}
