/*
 * Report form aimed at one target, whose id and type reach the activity as the ID and TYPE intent
 * extras that startReport sets. onClick first requires a logged-in user and sends anyone else to
 * LoginIndexAct. For a logged-in user it requires a reason and at least one media item, then
 * uploads them with a JSON body carrying content, targetId and targetType. feedBackSuc toasts and
 * closes the screen when the task reports success. Setup, picking and the presenter lifecycle
 * follow the same pattern as the general report screen.
 */
package com.braravel.potato.ui.activity.report

import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.entity.LocalMedia
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.util2.ToastRunnable
import app.util2.AppUtils
import app.base.web.callback.LoadingView
import app.helper.ChatHelper
import app.user.login.UserUtils
import app.ui.callback.ReloadCallback
import app.photo.unlock.FeedbackUploadTask
import app.ui.observer.BaseActivity
import com.alibaba.fastjson.JSONObject
import com.braravel.potato.R
import com.braravel.potato.ui.activity.login.LoginIndexAct
import com.braravel.potato.view.multi.SelectLocalMediaView
import app.photo.PictureHelper

/**
 * 举报单个功能
 */
class ReportSingleAct : BaseActivity(), View.OnClickListener, ReloadCallback, OnResultCallbackListener<LocalMedia>, LoadingView {

    override fun onClick(view: View) {
        // A missing extra reads as -1, and that value is sent unchanged as targetId or targetType.
        val id = intent.getLongExtra("ID",-1L)
        val type = intent.getLongExtra("TYPE",-1L)
        presenter?.let {
            val content = findViewById<EditText>(R.id.content_edt).text.toString()
            val data = findViewById<SelectLocalMediaView>(R.id.feedback_file_view).data
            val userUtils = UserUtils.getUserUtils(it.activity)
            val userBean = userUtils.loginUser
            // Without a logged-in user the login screen opens and nothing is validated or
            // uploaded, so the form keeps its input.
            if (userBean == null || !userBean.isLogin){
                it.activity.startActivity(Intent(it.activity, LoginIndexAct::class.java))
            } else {
                // The reason is checked only after login succeeds, and an empty reason stops the
                // submit with a toast.
                if (TextUtils.isEmpty(content)){
                    val activity = it.activity ?: return
                    if (TextUtils.isEmpty("请输入举报理由...")) return
                    Handler(Looper.getMainLooper()).post(ToastRunnable(activity, "请输入举报理由...", Toast.LENGTH_SHORT))
                    return
                }
                if (data.isNotEmpty()){
                    val obj = JSONObject()
                    obj["content"] = content
                    obj["targetId"] = id
                    obj["targetType"] = type
                    // userBean is known to be non-null here, so its token is passed directly.
                    it.uploader?.upload(userBean.token,data,obj)
                } else {
                    val activity = it.activity?: return
                    if(TextUtils.isEmpty("请选择图片")) return
                    Handler(Looper.getMainLooper()).post(ToastRunnable(activity, "请选择图片", Toast.LENGTH_SHORT))
                    return
                }
            }
        }
    }

    override fun initView() {
        setContentLayout(2131492941)
        setTitleLayout(2131493191)

        findViewById<TextView>(R.id.title_common_tv).setText("举报")
        setGoBackView(findViewById(R.id.close_act_button))
        findViewById<EditText>(R.id.content_edt).let {
            ChatHelper.bindLimitCounter(
                it,
                findViewById(R.id.number_hint),
                300
            )
        }

        // The empty starting list means data.isNotEmpty() is false until media are picked.
        findViewById<SelectLocalMediaView>(R.id.feedback_file_view).setData(mutableListOf())
        findViewById<SelectLocalMediaView>(R.id.feedback_file_view).upFileListener = this

        AppUtils.setSafeClickListener(findViewById<TextView>(R.id.up_file_button), this)
        // feedBackSuc runs as the success callback, and this activity also acts as the
        // LoadingView.
        presenter = FeedbackUploadTask(this,this::feedBackSuc,this)
    }

    override fun onResult(medias: MutableList<LocalMedia>?) {
        findViewById<SelectLocalMediaView>(R.id.feedback_file_view).setData(medias)
    }

    /**
     * Posts the toast on the main looper and then finishes, returning to the screen that started
     * the report.
     */
    private fun feedBackSuc(){
        if ("举报成功".isNotEmpty()) Handler(Looper.getMainLooper()).post(ToastRunnable(this, "举报成功", Toast.LENGTH_SHORT))
        finish()
    }

    /**
     * Declared below the methods but still null until initView assigns it, and onClick does
     * nothing while it is null.
     */
    var presenter : FeedbackUploadTask?= null;
    override fun onReload() {
        // Picked media come back through onResult, which replaces the media view's list.
        PictureHelper.pickMedia(this, findViewById<SelectLocalMediaView>(R.id.feedback_file_view).data,3,this)
    }

    override fun onCancel() {
    }

    override fun statusBarView(): View? {
        return this.titleView
    }

    companion object {
        /**
         * Parameter order is type then thirdId, but the extras are stored as ID=thirdId and
         * TYPE=type, so startReport(ctx, 2, 100) gives ID 100 and TYPE 2. A null context starts
         * nothing.
         */
        fun startReport(context: Context?,type:Long, thirdId:Long) {
            val intent = Intent(context, ReportSingleAct::class.java)
            intent.putExtra("ID",thirdId)
            intent.putExtra("TYPE",type)
            context?.startActivity(intent)
        }

        const val DEFAULT_ID = 0
    }
}
