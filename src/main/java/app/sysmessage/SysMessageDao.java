package app.sysmessage;

import android.content.Context;

import com.braravel.potato.bd.sys.SysMessageBean;

import app.base.common.db.BaseDao;

import kotlin.Metadata;

/**
 * DAO for SysMessageBean rows; passes the table name and 49, as the other DAOs do.
 */
@Metadata
public final class SysMessageDao extends BaseDao<SysMessageBean> {
   public SysMessageDao(Context context) {
      super("SysMessageBean", 49, context, SysMessageBean.class);
   }
}
