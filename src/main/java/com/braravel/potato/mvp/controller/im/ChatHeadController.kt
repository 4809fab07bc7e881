/*
 * Builds the header shown above the chat messages. The constructor inflates the layout and adds it
 * to the adapter's header views. resetHintStr puts the identity-verification hint into a TextView
 * and makes its closing link words tappable; a tap starts the face verification flow.
 */
package com.braravel.potato.mvp.controller.im

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.chat.notify.TeamNotificationAdapter
import app.net.ClickableLinkSpan
import com.braravel.potato.R
import com.braravel.potato.ui.activity.face.FaceResultAct

/**
 * 聊天界面头部的真人认证提示
 */
class ChatHeadController(val context: Context, adapter: TeamNotificationAdapter) {
    val headView: View

    val hintText = "您还没经过真人认证，平台将会提醒对方谨慎对待，谨防上当受骗。立即认证"
    val linkText = "立即认证"
    init {
        headView = LayoutInflater.from(context).inflate(R.layout.item_chat_head, null)
        adapter.dataController.addHeaderView(headView)
    }

    fun resetHintStr(i: Int, view: TextView) {

        // The span runs from the first occurrence of linkText to its end, which covers exactly the
        // link words at the end of the hint.
        val start = hintText.indexOf(linkText)
        val end = start + linkText.length
        val style = SpannableString(hintText)

        val clickLink = ClickableLinkSpan(i) { FaceResultAct.startFaceFlow(context) }
        style.setSpan(clickLink, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView would not pass taps to the clickable span.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.text = style

    }
}
