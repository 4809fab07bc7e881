/*
 * Collects feedback text and attached media and submits them through a FeedbackUploadTask.
 * initView binds the counter to the text box and starts the media view with an empty list, making
 * this activity its listener. It creates the upload task last. A tap on the send button checks
 * login, then text, then media. Only when all three pass does it hand the user token, the media
 * and a JSON body with the content to the task's uploader. onReload opens the picker, and onResult
 * replaces the shown media with the picked list.
 */
package com.braravel.potato.ui.activity.report

import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.entity.LocalMedia
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.alibaba.fastjson.JSONObject
import app.base.web.callback.LoadingView
import app.util2.AppUtils
import app.util2.ToastRunnable
import app.helper.ChatHelper
import com.braravel.potato.R
import app.user.login.UserUtils
import app.photo.unlock.FeedbackUploadTask
import app.ui.callback.ReloadCallback
import com.braravel.potato.ui.activity.login.LoginIndexAct
import app.ui.observer.BaseActivity
import com.braravel.potato.view.multi.SelectLocalMediaView
import app.photo.PictureHelper

open class FeedBackAct : BaseActivity(), View.OnClickListener,
    ReloadCallback, OnResultCallbackListener<LocalMedia>, LoadingView {
    private var uploadTask: FeedbackUploadTask? = null
    override fun onClick(view: View) {
        // Nothing happens on click until initView has created uploadTask.
        uploadTask?.run {
            //上传图片
            val text: EditText = findViewById(R.id.edt_text)
            val content = text.text.toString()
            val dataList = findViewById<SelectLocalMediaView>(R.id.feedback_file_view).data
            val user = UserUtils.getUserUtils(this.activity).loginUser
            // A missing or logged-out user is sent to the login screen, and nothing is checked
            // further or uploaded.
            if (user == null || !user.isLogin) {
                this.activity.run {
                    val relaunch = Intent(
                        this,
                        LoginIndexAct::class.java
                    )
                    this.startActivity(relaunch)
                }
            } else {
                // Empty text only shows a short toast asking for feedback content; the form stays
                // as it is.
                if (TextUtils.isEmpty(content)) {
                    this.activity.run {
                        //创建toast
                        val helloToast = Runnable {
                            if (!TextUtils.isEmpty("请输入反馈内容...")) {
                                Handler(Looper.getMainLooper()).post(
                                    ToastRunnable(
                                        this,
                                        "请输入反馈内容...",
                                        Toast.LENGTH_SHORT
                                    )
                                )
                            }
                        }
                        helloToast.run()
                    }
                } else {
                    // At least one media item is required; with none, a toast asks for images
                    // instead of uploading.
                    if (!dataList.isEmpty()) {
                        var json = JSONObject()
                        json["content"] = content
                        // The JSON carries only the content; the token and media list are passed
                        // alongside it.
                        this.uploader?.upload(user.token, dataList, json);
                    } else {
                        //创建toast
                        this.activity.run {
                            val helloToast = Runnable {
                                if (!TextUtils.isEmpty("请上传图片")) {
                                    Handler(Looper.getMainLooper()).post(
                                        ToastRunnable(
                                            this,
                                            "请上传图片",
                                            Toast.LENGTH_SHORT
                                        )
                                    )
                                }
                            }
                            helloToast.run()
                        }
                    }
                }
            }
        }
    }

    override fun onCancel() {
    }

    override fun onReload() {
        // The picker gets the media already in the view and this activity as its result listener,
        // so picked items arrive in onResult.
        PictureHelper.pickMedia(this,
            findViewById<SelectLocalMediaView>(R.id.feedback_file_view).data,
            3,
            this
        )
    }


    override fun onResult(result: MutableList<LocalMedia>) {
        // The picked list replaces the previous selection as a whole.
        findViewById<SelectLocalMediaView>(R.id.feedback_file_view).setData(result)
    }

    override fun initView() {
        setContentLayout(R.layout.act_feed_back_layout)
        setTitleLayout(R.layout.act_page_title_layout)
        val back: ImageView = findViewById(R.id.close_act_button)
        setGoBackView(back)
        val title: TextView = findViewById(R.id.title_common_tv)
        title.text = "意见反馈"

        //编辑框
        val text: EditText = findViewById(R.id.edt_text)
        val number: TextView = findViewById(R.id.number_hint)

        ChatHelper.bindLimitCounter(text, number, 300)

        //文件上传组件
        findViewById<SelectLocalMediaView>(R.id.feedback_file_view).setData(ArrayList())
        findViewById<SelectLocalMediaView>(R.id.feedback_file_view).upFileListener = this
        //发送按钮
        val sendButton: TextView = findViewById(R.id.up_file_button)
        AppUtils.setSafeClickListener(sendButton, this)
        // feedBackSuc is handed over as the success callback; it shows a toast and closes the
        // screen.
        uploadTask = FeedbackUploadTask(this, ::feedBackSuc, this)
    }

    // 提交成功后提示并关闭页面
    private fun feedBackSuc() {
        if (!TextUtils.isEmpty("提交成功")) {
            Handler(Looper.getMainLooper()).post(ToastRunnable(this, "提交成功", Toast.LENGTH_SHORT))
        }
        // finish runs right after the toast is posted, so the message appears while the screen
        // closes.
        finish()
    }

    override fun statusBarView(): View? {
        return getTitleView()
    }
}
