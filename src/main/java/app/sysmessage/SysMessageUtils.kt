package app.sysmessage

import android.content.Context
import android.util.Log
import app.user.login.UserUtils
import com.braravel.potato.bd.sys.SysMessageBean
import com.j256.ormlite.stmt.SelectArg

/**
 * System push messages of the login user: the stored rows (SysMessageDao) and the unread count of
 * each push type, kept in the login user's msgPushNum map.
 */
class SysMessageUtils(context: Context) {
    val sysMessageDao = SysMessageDao(context)

    /**
     * Adds one unread message of this push type.
     */
    fun saveDateUnRead(context: Context, type: String) {
        val user = UserUtils.getUserUtils(context).loginUser ?: return
        val counts = user.msgPushNum ?: HashMap()
        counts[type] = (counts[type] ?: 0L) + 1
        user.msgPushNum = counts
        UserUtils.getUserUtils(context).saveUser(user)
    }

    /**
     * Stores a received push message as a row of the login user.
     */
    fun saveMessage(context: Context, bean: SysMessageBean) {
        bean.userId = UserUtils.getUserUtils(context).loginUser?.userId?.toString()
        sysMessageDao.save(bean)
    }

    /**
     * Marks every message of this push type as read.
     */
    fun upDateUnRead(context: Context, type: String) {
        upDateUnRead(context, arrayOf(type.toInt()))
    }

    fun upDateUnRead(context: Context, types: Array<Int>?) {
        val user = UserUtils.getUserUtils(context).loginUser ?: return
        val counts = user.msgPushNum ?: return
        types?.forEach { counts[it.toString()] = 0L }
        UserUtils.getUserUtils(context).saveUser(user)
    }

    /**
     * Deletes the login user's stored messages of these types.
     */
    fun delFormType(context: Context, types: Array<Int>) {
        try {
            val rows = query(context).`in`("type", *types.map { SelectArg(it) }.toTypedArray()).query()
            rows.forEach { sysMessageDao.delectData(it) }
        } catch (e: Exception) {
            Log.e("==``", e.toString())
        }
    }

    /**
     * The newest stored message of each type that has one.
     */
    fun findOneSysMessageFormTypes(context: Context, types: Array<Int>): List<SysMessageBean> {
        val list = ArrayList<SysMessageBean>()
        for (type in types) {
            try {
                val rows = query(context).eq("type", SelectArg(type)).query()
                rows.maxByOrNull { it.createTime ?: 0L }?.let { list.add(it) }
            } catch (e: Exception) {
                Log.e("==``", e.toString())
            }
        }
        return list
    }

    /**
     * The stored messages with this push message id; empty when it was not stored yet.
     */
    fun findSysMessageFormTime(context: Context, messageId: String?): List<SysMessageBean> {
        return try {
            query(context).eq("messageId", SelectArg(messageId)).query()
        } catch (e: Exception) {
            Log.e("==``", e.toString())
            ArrayList()
        }
    }

    // Rows are stamped with the login user's id, as SysNoticeMessageUtils does.
    private fun query(context: Context) = sysMessageDao.getQueryBuilder().where()
        .eq("userId", SelectArg(UserUtils.getUserUtils(context).loginUser?.userId?.toString())).and()

    companion object {
        private var sysMessageUtils: SysMessageUtils? = null

        /**
         * Push type codes, as ChatHelper.showNotification and RecentContactController route them:
         * 0, 1, 4, 6, 8, 9 system notices; 2 dynamic applies; 3, 10 thumbs; 11 comments;
         * 5 friend requests; 7 info applies; 12 teams. The clear-all request sends 0 to 12.
         */
        val sysTypes: Array<Int> = arrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)
        val noticTypes: Array<Int> = arrayOf(0, 1, 4, 6, 8, 9)
        val dynamicTypes: Array<Int> = arrayOf(2)
        val thumbTypes: Array<Int> = arrayOf(3, 10)
        val commentThumbTypes: Array<Int> = arrayOf(11)

        /**
         * Created once on first call; later calls ignore their context.
         */
        fun getSysMessageUtils(context: Context): SysMessageUtils {
            if (sysMessageUtils == null) sysMessageUtils = SysMessageUtils(context)
            return sysMessageUtils!!
        }
    }
}
