/*
 * Base activity that gives each subclass a main-thread coroutine scope, which is cancelled in
 * onDestroy. On create it may start a single update check, and on destroy it dismisses shared
 * dialogs and clears the chat account. A touch outside the focused EditText hides the soft
 * keyboard. On ACTION_DOWN, dispatchTouchEvent asks isShouldHideInput, which ignores touches
 * inside views registered through bindView. onResume and onPause report page start and end to
 * analytics under the runtime class name.
 */
package app.ui.observer

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.base.activity.ActivityBase
import app.ui.dialog2.FaceVerifyDialog
import app.ui.dialog2.VipDialog
import app.face.DialogManager
import app.net.download.ActionHelper
import com.braravel.potato.MyApp
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * 描述：Activity 的基类
 *
 */
//主线程协程作用域，onDestroy 时取消
abstract class BaseActivity : ActivityBase(), CoroutineScope by MainScope() {

    /**
     * Views added by bindView; a touch inside any of them keeps the keyboard open. Entries are
     * never removed.
     */
    private val notTouchViews = ArrayList<View>()
    /**
     * Changed through isShouldCloseSoftKey; when false, dispatchTouchEvent never hides the
     * keyboard.
     */
    private var closeSoftKey = true //是否需要自动关闭软键盘

    companion object {
        /**
         * When true, onDestroy tells the NIM message service that no chat is open.
         */
        var isInit = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shared manager is created on first use, so the update check below always has a
        // manager to pass.
        if (DialogManager.instance == null) {
            DialogManager.instance = DialogManager()
        }
        val dialogManager = DialogManager.instance
        dialogManager?.let {
            val act = MyApp.skipFormat
            // The update check runs only while MyApp.skipFormat is alive, and only once per
            // manager, because enabled is set before the call.
            if (act != null && !act.isFinishing && !it.enabled) {
                it.enabled = true
                if (ActionHelper.instance == null) ActionHelper.instance = ActionHelper()
                ActionHelper.instance?.checkForUpdate(false, null, it)
            }
        }
    }

    /**
     * 结束Activity时调用
     * 释放资源
     */
    override fun onDestroy() {
        // Created here too, so dismissAll has a target even if no onCreate made one.
        if (DialogManager.instance == null) {
            DialogManager.instance = DialogManager()
        }
        DialogManager.instance?.dismissAll()

        //关闭会员弹框和验证弹框
        VipDialog.showDialog(this, false)
        FaceVerifyDialog.showDialog(this, false)
        super.onDestroy()
        if (isInit) {//设置当前没有聊天页面
            NIMClient.getService(MsgService::class.java)
                .setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None)
        }
        // Cancels the MainScope this class delegates to, stopping coroutines launched from this
        // activity.
        cancel()
    }

    /**
     * Returns true only for an EditText when the touch is outside its window bounds and outside
     * every bound view. For example, with left 100 and width 200 (right 300), x = 350 gives true.
     * Bounds are strict, so x = 100 also counts as outside.
     */
    private fun isShouldHideInput(v: View, event: MotionEvent): Boolean {
        if (v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            notTouchViews.forEach {
                val a2 = intArrayOf(0, 0)
                it.getLocationInWindow(a2)
                val left2 = a2[0]
                val right2 = left2 + it.width
                val top2 = a2[1]
                val bottom2 = top2 + it.height
                if (left2 < event.x && right2 > event.x && top2 < event.y && bottom2 > event.y) {
                    return false // If bottomview contain the point, you can't clear focus from edittext.
                }
            }
            return !((event.x > left) && (event.x < right)
                    && (event.y > top) && (event.y < bottom))
        }
        return false
    }

    fun bindView(view: View) {
        notTouchViews.add(view)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            //返回当前具有焦点的View
            val v = currentFocus ?: return super.dispatchTouchEvent(event)
            // The keyboard is hidden for the focused view's window whenever the touch falls
            // outside it and closeSoftKey allows it.
            if (isShouldHideInput(v, event) && closeSoftKey) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager//输入法窗口管理者
                imm.hideSoftInputFromWindow(v.windowToken, 0) //隐藏软键盘
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(event)
    }

    fun isShouldCloseSoftKey(isClose: Boolean) {
        this.closeSoftKey = isClose
    }

    /**
     * 判断权限是否被允许,将需要判断的权限放到参数permissions中
     */
    fun lacksPermissions(vararg permissions: String): Boolean {
        // Returns false at the first permission that is denied. It returns true when every
        // permission is granted, and also when none are given.
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(this,
                    permission) == PackageManager.PERMISSION_DENIED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * 页面暂停时调用
     * 友盟埋点
     */
    override fun onPause() {
        super.onPause()
        // Pairs with onPageStart in onResume. The runtime class name makes each subclass report as
        // its own page.
        MobclickAgent.onPageEnd("${this::class.java.name}")
        MobclickAgent.onPause(this) // 友盟统计
    }


    /**
     * 页面恢复时调用
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("${this::class.java.name}")
        MobclickAgent.onResume(this)  // 友盟统计
        val manager = NotificationManagerCompat.from(this)
        val areNotificationsEnabled: Boolean =
            manager.areNotificationsEnabled() //areNotificationsEnabled()  true 已打开， false未打开
    }
}
