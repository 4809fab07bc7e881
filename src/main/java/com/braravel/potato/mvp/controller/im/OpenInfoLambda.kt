/*
 * Callback that closes the loading view and then opens InfoOtherAct with the given user id and
 * account.
 */
package com.braravel.potato.mvp.controller.im

import android.content.Context
import app.base.web.callback.LoadingView
import com.braravel.potato.ui.activity.userother.InfoOtherAct

class OpenInfoLambda(private val listener: LoadingView, private val context: Context) : (Long , String) -> Unit {
    override fun invoke(userId: Long, account: String) {
        listener.disLoading()
        InfoOtherAct.start(context, userId, account, null)
    }
}
