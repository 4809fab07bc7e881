/*
 * Overrides the agreement hint text so that named terms inside longer sentences become tappable
 * links. Each link text is found with indexOf inside its full sentence and wrapped in a
 * ClickableLinkSpan in the given colour. Tapping a link builds a URL with the app name as a query
 * parameter and opens WebAct with URL, TITLE and CONTENT extras. Two sentences are built this way,
 * the first with three links and the second with one, and each is set on the text view together
 * with LinkMovementMethod.
 */
package com.braravel.potato.mvp.controller.circle

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.braravel.potato.R
import com.braravel.potato.mvp.controller.AgreementController
import app.net.ClickableLinkSpan
import com.braravel.potato.ui.activity.WebAct

class CircleAgreementController(
    context: Context,
    textView: TextView,
    image: ImageView,
    view: View,
) : AgreementController(context, textView, image, view) {

    /**
     * 设置可点击的服务声明内容
     *
     * @param color 可点击文字的颜色
     */
    override fun resetHintStr(color: Int) {
        //声明全文及其中可点击的协议名称
        val service = context.resources.getString(2131820590)
        // The three link texts are looked up separately and must appear verbatim in the full
        // sentence for their spans to land on them.
        val serviceSP = context.resources.getString(2131820929)
        val privacy = context.resources.getString(2131820842)
        val contributionSP = context.resources.getString(2131820845)
        if (service != null && serviceSP != null && privacy != null && contributionSP != null) {
            // Span bounds come from the substring's position: for the sentence "Read A and B" and
            // the link text "A", start1 is 5 and end1 is 6.
            val start1 = service.indexOf(serviceSP)
            val end1 = start1 + serviceSP.length
            val start2 = service.indexOf(privacy)
            val end2 = start2 + privacy.length
            val start3 = service.indexOf(contributionSP)
            val end3 = start3 + contributionSP.length
            val spannableString = SpannableString(service)
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a link out of that
            // link.
            spannableString.setSpan(
                ClickableLinkSpan(color) {
                    //用户协议
                    val url = context.resources.getString(R.string.url_agreement) +
                            "?name=" + context.resources.getString(R.string.app_name)
                    val title = context.resources.getString(R.string.title_agreement)
                    // The intent is sent only when the built URL begins with "http".
                    if (url != null && url.startsWith("http")) {
                        val intent = Intent(context, WebAct::class.java)
                        intent.putExtra("URL", url)
                        intent.putExtra("TITLE", title)
                        // Casting null to String? selects the putExtra(String, String) overload,
                        // so CONTENT is stored as a null string extra.
                        intent.putExtra("CONTENT", null as String?)
                        context.startActivity(intent)
                    }
                }, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ClickableLinkSpan(color) {
                    //隐私政策
                    val url = context.resources.getString(R.string.url_privacy) +
                            "?name=" + context.resources.getString(R.string.app_name)
                    val title = context.resources.getString(2131820843)
                    if (url != null && url.startsWith("http")) {
                        val intent = Intent(context, WebAct::class.java)
                        intent.putExtra("URL", url)
                        intent.putExtra("TITLE", title)
                        intent.putExtra("CONTENT", null as String?)
                        context.startActivity(intent)
                    }
                }, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ClickableLinkSpan(color) {
                    //免费分享福利公约
                    val url = "http://welfare-terms.example" +
                            "?name=" + context.resources.getString(R.string.app_name)
                    val title = context.resources.getString(2131820843)
                    if (url != null && url.startsWith("http")) {
                        val intent = Intent(context, WebAct::class.java)
                        intent.putExtra("URL", url)
                        intent.putExtra("TITLE", title)
                        intent.putExtra("CONTENT", null as String?)
                        context.startActivity(intent)
                    }
                }, start3, end3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // LinkMovementMethod makes the text view pass taps to its clickable spans; without it,
            // tapping a span does nothing.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.text = spannableString
        }

        //动态广播
        context?.let {
            // The second sentence comes from named string resources and gets a single link,
            // located the same way as above.
            val service = it.resources.getString(R.string.course_agreement)
            val serviceSP = it.resources.getString(R.string.circle_agreement)
            if (service != null && serviceSP != null) {
                val start1 = service.indexOf(serviceSP)
                val end1 = start1 + serviceSP.length
                val spannableString = SpannableString(service)
                spannableString.setSpan(
                    ClickableLinkSpan(color) {
                        // This link opens WebAct with a fixed base address plus the app name,
                        // under its own title resource.
                        val url = "http://feed-terms.example" +
                                "?name=" + context.resources.getString(R.string.app_name)
                        val title = context.resources.getString(R.string.title_agreement_dt)
                        if (url != null && url.startsWith("http")) {
                            val intent = Intent(context, WebAct::class.java)
                            intent.putExtra("URL", url)
                            intent.putExtra("TITLE", title)
                            intent.putExtra("CONTENT", null as String?)
                            context.startActivity(intent)
                        }
                    },
                    start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                textView?.movementMethod = LinkMovementMethod.getInstance()
                textView?.text = spannableString
            }
        }
    }

}
