/*
 * Callback that asks the server to freeze a user. It posts the given id only when a user is logged
 * in and the context is non-null; ToastSuccessCallback handles the reply.
 */
package com.braravel.potato.mvp.controller.im

import android.content.Context
import app.pay.result.ToastSuccessCallback
import app.user.login.UserUtils
import app.net.ApiClient
import com.alibaba.fastjson.JSONObject

/**
 * 请求冻结用户
 */
class FreezeUserLambda(private val context: Context?) : (Any, String?) -> Unit {
    override fun invoke(any: Any, conversationId: String?) {
        //已登录时才发出请求
        if (UserUtils.getUserUtils(context).isLogin()) {
            if (null != context) {
                val post = JSONObject()
                // `any` is sent unchanged as the id field, so its JSON type follows whatever the
                // caller passes.
                post["id"] = any
                ApiClient.instance.post("https://server.example/potato/user/freezeUser", post, null, ToastSuccessCallback(context), false)
            }
        }
    }
}
