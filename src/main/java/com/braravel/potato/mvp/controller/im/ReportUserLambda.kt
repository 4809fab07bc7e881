/*
 * Callback that closes the loading view, if there is one, and then opens ReportSingleAct to report
 * the given account id.
 */
package com.braravel.potato.mvp.controller.im

import android.content.Context
import app.base.web.callback.LoadingView
import com.braravel.potato.ui.activity.report.ReportSingleAct

/**
 * 举报对方
 */
class ReportUserLambda(private val listener: LoadingView?, private val context: Context) : (Long, String?) -> Unit {
    override fun invoke(account: Long, s: String?) {
        listener?.disLoading()
        ReportSingleAct.startReport(context, 1, account)
    }
}
