/*
 * Keeps user records through a UserDao. A user counts as logged in when the isLogin flag is set on
 * their stored UserBean row, and the current user is the first such row. saveUser writes a bean
 * and posts event code 5. loginOut clears the flag on every logged-in row, resets the push alias,
 * posts event 8 and shuts DialogManager's dialogs. One shared instance comes from getUserUtils.
 */
package app.user.login

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import app.face.DialogManager
import app.net.PushAliasTask
import app.util.text.AppHelpers
import com.braravel.potato.bd.user.login.UserBean
import com.braravel.potato.ui.activity.login.LoginIndexAct
import org.greenrobot.eventbus.EventBus

/**
 * 个人基础信息
 */
class UserUtils(context: Context) {
    val userDao = UserDao(context)

    fun loginOut(context: Context) {
        val beans = getLoginUserList()
        for (bean in beans) {
            bean.isLogin = false
            // saveUser posts event 5 for each row, so n logged-in rows produce n such events
            // before event 8.
            saveUser(bean)
        }

        PushAliasTask.instance.setAlias("", false)
        AppHelpers.postCustomEvent(8, EventBus.getDefault())
        //断开后，弹框也需要消失
        val dialogManager = DialogManager.instance
        if (dialogManager != null) {
            dialogManager.dismissAll()
            dialogManager.handler.removeCallbacksAndMessages(null)
        }
    }

    //获取当前登录账号
    val loginUserId: String
        get() {
            // Fallback id used when no user is logged in, so callers always get a non-null string.
            var loginUserUserId = "BASE_USER_SETTING_ID"
            val userBean = loginUser
            if (userBean != null) {
                loginUserUserId = userBean.id
            }
            return loginUserUserId
        }

    //查询是否已经登录
    fun isLogin(context: Context? = null): Boolean {
        // Queries the store on each call. With a context and no user, it opens LoginIndexAct and
        // still returns false.
        if (loginUser == null) {
            if (context != null) {
                context.startActivity(Intent(context, LoginIndexAct::class.java))
            }
            return false
        }
        return true
    }

    fun saveUser(bean: UserBean?) {
        if (bean == null) {
            return
        }
        val userBean = getUserListFormId(bean.id)
        // Reuses the stored row's _id when a row with the same id exists, so save targets that row
        // instead of adding a second one.
        if (userBean.id == bean.id) {
            bean.set_id(userBean.get_id())
        }
        userDao?.save(bean)
        AppHelpers.postCustomEvent(5, EventBus.getDefault())
    }

    /**
     * Never returns null. An empty id, a failed query or no match each yield a blank UserBean.
     */
    private fun getUserListFormId(id: String?): UserBean {
        var folders: MutableList<UserBean>? = ArrayList()
        if (TextUtils.isEmpty(id)) {
            return UserBean()
        }
        try {
            folders = (userDao?.queryBuilder?.where()?.eq("id", id)?.query())
        } catch (e: Exception) {
        }
        if (folders == null) {
            return UserBean()
        }
        return if (folders.size <= 0) {
            UserBean()
        } else folders[0]
    }

    private fun getLoginUserList(): MutableList<UserBean> {
        var folders: MutableList<UserBean>? = ArrayList()
        try {
            folders = userDao?.queryBuilder?.where()?.eq("isLogin", true)?.query()
        } catch (e: Exception) {

            // Query errors are only logged, and the caller gets an empty list, which reads as
            // nobody logged in.
            Log.e("==``", e.toString())
        }
        return folders ?: ArrayList()
    }

    //获取当前登录用户
    val loginUser: UserBean?
        get() {
            val beans = getLoginUserList()
            // If several rows carry the flag, whichever the query returns first is treated as the
            // current user.
            return if (beans.size <= 0) null else beans[0]
        }


    companion object {
        private var userUtils: UserUtils? = null
        fun getUserUtils(context: Context?): UserUtils {
            // The context matters only on the first call; later contexts are ignored. A null
            // context on that first call throws through the !! operator.
            if (userUtils != null) return userUtils!!
            userUtils = UserUtils(context!!)
            return userUtils!!
        }
    }


}
