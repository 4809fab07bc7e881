/*
 * Report form where the user enters a potato number and a reason, attaches picked media, and
 * submits them through FeedbackUploadTask. initView builds the screen, gives the media view this
 * activity as its upFileListener, wires the submit button and creates the presenter. onClick
 * validates the inputs and hands the login token, the media list and a JSON body to the
 * presenter's uploader. Picking goes through onReload and comes back in onResult. Because onClick
 * works only through the presenter, initView must run before any submit does anything.
 */
package com.braravel.potato.ui.activity.report

import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.entity.LocalMedia
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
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
import com.braravel.potato.view.multi.SelectLocalMediaView
import app.photo.PictureHelper

/**
 * 举报
 */
class ReportAct: BaseActivity(), View.OnClickListener, ReloadCallback, OnResultCallbackListener<LocalMedia>, LoadingView {
    /**
     * Stays null until initView runs, and while it is null onClick does nothing.
     */
    var presenter: FeedbackUploadTask? = null

    /**
     * Checks run in order (potato number, reason, at least one media item), and the first failure
     * posts a toast and returns, so an upload starts only when all three are present.
     */
    override fun onClick(view: View) {
        val potatoNo = findViewById<EditText>(R.id.potato_no).text.toString()
        val content = findViewById<EditText>(R.id.content_edt).text.toString()
        presenter?.let {
            val data = findViewById<SelectLocalMediaView>(R.id.feedback_file_view).data
            if (TextUtils.isEmpty(potatoNo)) {
                // If the task has no activity, the method returns without showing a toast.
                val activity = it.activity ?: return
                if (TextUtils.isEmpty("请填写土豆号")) return
                Handler(Looper.getMainLooper()).post(ToastRunnable(activity, "请填写土豆号", Toast.LENGTH_SHORT))
                return
            }
            if (TextUtils.isEmpty(content)) {
                val activity = it.activity ?: return
                if (TextUtils.isEmpty("请输入举报理由")) return
                Handler(Looper.getMainLooper()).post(ToastRunnable(activity, "请输入举报理由", Toast.LENGTH_SHORT))
                return
            }
            // With two items picked, size is 2, so both files go up with a JSON body holding
            // potatoNo and content.
            if (data.size > 0) {
                val obj = JSONObject()
                obj["potatoNo"] = potatoNo
                obj["content"] = content
                // When no user is logged in, userBean is null and a null token is passed to
                // upload.
                val userBean = UserUtils.getUserUtils(it.activity).loginUser
                it.uploader?.upload(userBean?.token, data, obj)
            } else {
                val activity = it.activity ?: return
                if (TextUtils.isEmpty("请选择图片")) return
                Handler(Looper.getMainLooper()).post(ToastRunnable(activity, "请选择图片", Toast.LENGTH_SHORT))
                return
            }
        }
    }

    override fun initView() {

        setContentLayout(2131492940)
        setTitleLayout(2131493191)
        setGoBackView(findViewById<ImageView>(R.id.close_act_button))
        findViewById<TextView>(R.id.title_common_tv).setText("投诉举报")
        findViewById<EditText>(R.id.content_edt).let {
            ChatHelper.bindLimitCounter(it, findViewById<TextView>(R.id.number_hint), 300)
        }

        // Starting from an empty list keeps data non-null, so onClick sees size 0 until the picker
        // returns media.
        findViewById<SelectLocalMediaView>(R.id.feedback_file_view).setData(mutableListOf<LocalMedia>())
        findViewById<SelectLocalMediaView>(R.id.feedback_file_view).upFileListener = this

        // Only this button gets the listener, which is why onClick never inspects its view
        // argument.
        AppUtils.setSafeClickListener(findViewById<TextView>(R.id.up_file_button), this)
        // reportSuc is the success callback, and this activity also acts as the task's
        // LoadingView.
        presenter = FeedbackUploadTask(this, this::reportSuc, this)
    }

    override fun onResult(medias: MutableList<LocalMedia>?) {
        // The picker result replaces the whole list shown in the media view.
        findViewById<SelectLocalMediaView>(R.id.feedback_file_view).setData(medias)
    }

    private fun reportSuc() {
        // The toast is posted to the main looper, and finish closes the screen right after
        // posting.
        if ("举报成功".isNotEmpty()) Handler(Looper.getMainLooper()).post(ToastRunnable(this, "举报成功", Toast.LENGTH_SHORT))
        finish()
    }

    companion object {

        const val DEFAULT_ID = 0

    }

    override fun onReload() {
        // Passes the current selection and this activity as the result listener, so the chosen
        // media come back through onResult.
        PictureHelper.pickMedia(this, findViewById<SelectLocalMediaView>(R.id.feedback_file_view).data, 3, this)
    }

    /**
     * Cancelling the picker leaves the current selection as it is.
     */
    override fun onCancel() {
    }

    override fun statusBarView(): View? {
        return this.titleView
    }
}
