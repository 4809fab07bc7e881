/*
 * Binds one notice row of a list: a notice with no payload hides the whole row, and otherwise its
 * JSON payload is parsed into an info object whose type depends on the push message type. That
 * object fills the title, comment line and times. The same object then drives a user section
 * (avatar, name, gender-styled age tag, city and profession chip) and an optional media thumbnail.
 * setLeftDrawable supplies the icon shown left of the title in each handled branch.
 */
package app.feed

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.adapter.base.SingleTypeAdapter
import app.adapter.base.BaseViewHolder
import app.base.BaseApplication
import app.helper.ChatHelper
import app.net.TimeLabelUtils
import app.ui.DensityUtils
import com.braravel.potato.R
import com.google.gson.GsonBuilder
import com.braravel.potato.mvp.mode.notice.NoticeBaseThumbInfoMode
import com.braravel.potato.mvp.mode.notice.NoticeCommentInfoMode
import com.braravel.potato.mvp.mode.notice.NoticeCommentThumbInfoMode
import com.braravel.potato.mvp.mode.notice.NoticeFatherMode
import com.braravel.potato.mvp.mode.notice.NoticeThumbInfoMode
import com.braravel.potato.mvp.mode.notice.ThumbMode

/**
 * Single-layout adapter whose items carry a ThumbMode payload in data and a type-specific JSON
 * string in dataJson.
 */
class NoticeItemBinder : SingleTypeAdapter<NoticeFatherMode<ThumbMode>>(R.layout.item_notice) {

    override fun convert(holder: BaseViewHolder<NoticeFatherMode<ThumbMode>>, item: NoticeFatherMode<ThumbMode>, position: Int) {

        val mode = item
        val data = mode.data as ThumbMode?
        if (data == null) {
            holder.itemView.visibility = View.GONE
            return
        } else {
            holder.itemView.visibility = View.VISIBLE
        }
        val title = holder.findTextView(R.id.title)
        val comment = holder.findView<LinearLayout>(R.id.comment)
        val label = holder.findTextView(R.id.label)
        val text = holder.findTextView(R.id.text)
        val time = holder.findTextView(R.id.time)
        // baseInfo stays null when pushMsgType is not 11, 3 or 10. The user section below then
        // shows "未知" as the age, uses female styling, and hides the city chip.
        var baseInfo: NoticeBaseThumbInfoMode? = null

        // pushMsgType is converted with toInt(). Per the titles, 11 is a comment or reply on a
        // post, 3 is a like on a post and 10 is a like on a comment.
        when (mode.pushMsgType.toInt()) {
            11 -> {
                // The cast below holds because fromJson is asked for exactly
                // NoticeCommentInfoMode.
                baseInfo = GsonBuilder().create().fromJson(mode.dataJson, NoticeCommentInfoMode::class.java)
                val comInfo: NoticeCommentInfoMode = baseInfo as NoticeCommentInfoMode
                setLeftDrawable(title, R.mipmap.icon_notice_comment)
                comment?.visibility = View.VISIBLE
                var labelString = "评论"
                val graw: Drawable?
                val commentTitle: String
                // A commentParentId of 0 marks a top-level comment, which gets label "评论" and the
                // comment background. Any other id marks a reply and switches the title wording,
                // the label to "回复" and the background drawable.
                if (comInfo.commentParentId == 0) {
                    commentTitle = "${comInfo.name}评论了你的动态"
                    graw = ContextCompat.getDrawable(
                        holder.itemView.context, R.drawable.tv_chat_intract_comment
                    )
                } else {
                    commentTitle = "${comInfo.name}回复了你的动态"
                    graw = ContextCompat.getDrawable(
                        holder.itemView.context, R.drawable.icon_comment
                    )
                    labelString = "回复"
                }
                title?.text = commentTitle
                label?.text = labelString
                label?.background = graw
                // The full-width colon continues the label, so label "评论" followed by text "：nice"
                // reads as one line.
                text?.text = "：${comInfo.comment}"
            }
            3 -> {
                baseInfo = GsonBuilder().create().fromJson(mode.dataJson, NoticeThumbInfoMode::class.java)
                setLeftDrawable(title, R.mipmap.icon_notice_zan)
                title?.text = "${(baseInfo as NoticeThumbInfoMode).name}点赞了你的动态"
                // A like on a post shows no comment row.
                comment?.visibility = View.GONE
            }
            10 -> {
                baseInfo = GsonBuilder().create().fromJson(mode.dataJson, NoticeCommentThumbInfoMode::class.java)
                val infoMode: NoticeCommentThumbInfoMode =
                    baseInfo as NoticeCommentThumbInfoMode
                setLeftDrawable(title, R.mipmap.icon_notice_zan)
                title?.text = "${infoMode.name}点赞了你的评论"
                comment?.visibility = View.VISIBLE
                label?.text = "评论"
                label?.background = ContextCompat.getDrawable(
                    holder.itemView.context, R.drawable.tv_chat_intract_comment
                )
                text?.text = "：${infoMode.comment}"
                // Only this branch writes the time view, formatting commentCreateTime as a
                // relative label.
                time?.text = TimeLabelUtils.formatRelativeTime(infoMode.commentCreateTime)
            }
        }
        holder.setText(R.id.desc, data.content)
        // create_time is written only when an info object was parsed and the notice has a
        // createTime, which is converted with toLong() before formatting.
        baseInfo?.run {
            mode.createTime?.let {
                val currentTime = TimeLabelUtils.formatRelativeTime(mode.createTime.toLong())
                holder.setText(R.id.create_time, currentTime)
            }
        }


        val not = holder.findTextView(R.id.not_like)
        // The not_like view is hidden on every bound row.
        not?.visibility = View.INVISIBLE
        // 头像、姓名、性别、年龄、职业
        // 加载头像
        ChatHelper.loadImageUrlDefault(baseInfo?.headimg, holder.findImageView(R.id.header))
        holder.setText(R.id.name, baseInfo?.name)
        val age = holder.findTextView(R.id.age)
        // sex equal to 1 selects the male background, icon and text colour. Any other value,
        // including a null baseInfo, selects the female set.
        val sex = baseInfo?.sex == 1
        age?.setBackgroundResource(if (sex) R.drawable.demo_male_bg else R.drawable.demo_female_bg)
        val drawable2: Drawable? =
            if (sex) BaseApplication.appContext?.resources?.getDrawable(
                R.mipmap.demo_male_icon, null
            ) else BaseApplication.appContext?.resources?.getDrawable(
                R.mipmap.demo_female_icon, null
            )
        // setCompoundDrawables draws with whatever bounds the drawable has, so the intrinsic size
        // is applied first or the icon would not appear.
        drawable2?.setBounds(0, 0, drawable2.intrinsicWidth, drawable2.intrinsicHeight)
        age?.setCompoundDrawables(drawable2, null, null, null)
        age?.compoundDrawablePadding = DensityUtils.dpToPx(BaseApplication.appContext, 3f)
        age?.setTextColor(
            if (sex) ContextCompat.getColor(
                BaseApplication.appContext!!, R.color.ac_text_male
            ) else ContextCompat.getColor(BaseApplication.appContext!!, R.color.ac_text_female)
        )
        age?.text = if (baseInfo == null) "未知" else baseInfo.age.toString()
        val sf: TextView? = holder.findTextView(R.id.chat_vip)
        sf?.visibility = View.GONE
        val city: TextView? = holder.findTextView(R.id.city)
        // 地区 职位：
        if (TextUtils.isEmpty(baseInfo?.city)) {
            if (TextUtils.isEmpty(baseInfo?.professionName)) {
                city?.visibility = View.INVISIBLE
            } else {
                city?.text = baseInfo?.professionName
                city?.visibility = View.VISIBLE
            }
        } else {
            city?.visibility = View.VISIBLE
            if (TextUtils.isEmpty(baseInfo?.professionName)) {
                city?.text = baseInfo?.city
            } else {
                city?.text = "${baseInfo?.city}·${baseInfo?.professionName}"
            }
        }
        city?.textSize = 11f
        city?.setTextColor(BaseApplication.appContext?.resources?.getColor(R.color.ac_upload_yg_content_color)!!)
        val bgColor = BaseApplication.appContext?.resources?.getColor(R.color.ac_common_color_10_ww)!!
        city?.background = ChatHelper.buildStyle(
            bgColor,
            DensityUtils.dpToPx(BaseApplication.appContext, 100f).toFloat()
        )
        val paddingHorizontal = DensityUtils.dpToPx(BaseApplication.appContext, 2f)
        val paddingVertical = DensityUtils.dpToPx(BaseApplication.appContext, 4f)
        city?.setPadding(
            paddingVertical, paddingHorizontal, paddingVertical, paddingHorizontal
        )
        val imgView = holder.findImageView(R.id.imgView)
        imgView?.visibility = View.GONE
        val play: ImageView? = holder.findImageView(R.id.play)
        play?.visibility = View.GONE
        // The thumbnail and play badge were hidden just above and are shown only when a media URL
        // exists. A friendsDynamicMediaType of 2 also shows the play overlay.
        if (!TextUtils.isEmpty(baseInfo?.friendsDynamicMediaUrl)) {
            if (baseInfo?.friendsDynamicMediaType == 2) {
                play?.visibility = View.VISIBLE
            }
            imgView?.visibility = View.VISIBLE

            ChatHelper.loadRoundedAvatarSafe(baseInfo?.friendsDynamicMediaUrl, 4, holder.findImageView(R.id.imgView))
        }
    }

    /**
     * Sets the left compound drawable of the title at its intrinsic size. A null title leaves
     * nothing changed, while a null drawable (no app context) clears the left slot.
     */
    fun setLeftDrawable(title: TextView?, @DrawableRes id: Int) {
        val drawable2: Drawable? =
            BaseApplication.appContext?.resources?.getDrawable(id, null)
        drawable2?.setBounds(0, 0, drawable2.intrinsicWidth, drawable2.intrinsicHeight)
        title?.setCompoundDrawables(drawable2, null, null, null)
    }
}
