/*
 * Lets the user edit a team's announcement. The session id and any existing text come from the
 * launching intent, and the field is prefilled or a template panel is offered in its place. The
 * save button sends the field's text to the NIM TeamService as the team's Announcement field. The
 * two template options swap their selection backgrounds and either copy the template text into the
 * field or clear it. This activity is handed to TeamAnnouncementCallback for the update result and
 * to TeamAnnouncementLengthWatcher for edits to the field.
 */
package com.braravel.potato.ui.activity.im.team

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.braravel.potato.R
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import app.base.BaseApplication
import app.helper.ChatHelper
import app.ui.DensityUtils
import app.util2.AppUtils
import app.ui.observer.BaseActivity
import app.ui.team.callback.TeamAnnouncementCallback
import app.ui.team.callback.TeamAnnouncementLengthWatcher
import java.io.Serializable

/**
 * 群公告
 */
class TeamAnnouncementAct : BaseActivity(), View.OnClickListener {
    /**
     * Team id passed to updateTeam. It is read from the "sessionID" extra and is null if that
     * extra is absent.
     */
    private var sessionId: String? = null
    /**
     * Current announcement from the "data" extra; null or empty means the team has none yet.
     */
    private var content: String? = null
    override fun initView() {
        sessionId = intent.getStringExtra("sessionID")
        content = intent.getStringExtra("data")
        setContentLayout(R.layout.activity_team_announcement)
        setTitleLayout(R.layout.view_title_team_manager)
        var titleText = getTitleView()?.findViewById<TextView>(R.id.team_id)
        titleText?.text = resources.getString(R.string.group_announcement)
        // The edit field and the template view get the same background, built from this color with
        // a 5 dp value. If the app context is unavailable, the color is null and both backgrounds
        // are cleared instead.
        var color = BaseApplication.appContext?.resources?.getColor(R.color.color_FF1AAD19)
        findViewById<EditText>(R.id.etUpdateName)?.background =
            if (color != null) ChatHelper.buildStyle(color, DensityUtils.dpToPx(BaseApplication.appContext, 5f).toFloat()) else null
        findViewById<TextView>(R.id.tvAnnouncementTemplate)?.background =
            if (color != null) ChatHelper.buildStyle(color, DensityUtils.dpToPx(BaseApplication.appContext, 5f).toFloat()) else null

        var buttonColor = BaseApplication.appContext?.resources?.getColor(2131100168)
        // Built with the same helper as above, but given 100f instead of the converted 5 dp value,
        // for the title's save button.
        var drawable1 = if (buttonColor != null) ChatHelper.buildStyle(buttonColor, 100f) else null
        getTitleView()?.findViewById<TextView>(R.id.tvUpdate)?.background = drawable1

        // The template panel shows only when there is no existing announcement. Otherwise it is
        // hidden and the field starts with the current text.
        if (TextUtils.isEmpty(content)){
            findViewById<RelativeLayout>(R.id.rlAnnouncementtemplate)!!.visibility = View.VISIBLE
        }else{
            findViewById<RelativeLayout>(R.id.rlAnnouncementtemplate)!!.visibility = View.GONE
            findViewById<EditText>(R.id.etUpdateName)!!.setText(Editable.Factory.getInstance().newEditable(content!!))
        }

        setGoBackView(findViewById(R.id.close_act_button))
        // Each edit to the field is reported to the length watcher, which finds its views through
        // `_$_findCachedViewById` below.
        findViewById<EditText>(R.id.etUpdateName)!!.addTextChangedListener(
            TeamAnnouncementLengthWatcher(this)
        )
        AppUtils.setSafeClickListener(findViewById(R.id.imgUnQuotetemplate),this)
        AppUtils.setSafeClickListener(findViewById(R.id.imgQuotetemplate),this)
        AppUtils.setSafeClickListener(findViewById(R.id.tvUpdate),this)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvUpdate ->{
                // Whatever the field holds, including an empty string, is sent as the new
                // announcement.
                var announcementName = findViewById<EditText>(R.id.etUpdateName)!!.text.toString()
                if (TextUtils.isEmpty(announcementName)) {
                    announcementName = ""
                }

                // The update is asynchronous, so success or failure is handled in
                // TeamAnnouncementCallback, not here.
                val callback = TeamAnnouncementCallback(this)
                NIMClient.getService(TeamService::class.java)
                    .updateTeam(sessionId, TeamFieldEnum.Announcement, announcementName as Serializable)
                    .setCallback(callback)
            }
            R.id.imgQuotetemplate ->{
                // Each branch marks its own option as selected and the other as unselected.
                findViewById<ImageView>(R.id.imgUnQuotetemplate)!!.background = resources.getDrawable(R.drawable.unselect_add_friend_bg,null)
                findViewById<ImageView>(R.id.imgQuotetemplate)!!.background = resources.getDrawable(R.drawable.select_add_friend_bg,null)
                var text = findViewById<EditText>(R.id.etUpdateName)!!
                // Choosing the template replaces the whole field with the template view's current
                // text, discarding anything typed.
                text.text = Editable.Factory.getInstance().newEditable(findViewById<TextView>(R.id.tvAnnouncementTemplate)!!.text.toString())
            }
            R.id.imgUnQuotetemplate ->{
                findViewById<ImageView>(R.id.imgUnQuotetemplate)!!.background = resources.getDrawable(R.drawable.select_add_friend_bg,null)
                findViewById<ImageView>(R.id.imgQuotetemplate)!!.background = resources.getDrawable(R.drawable.unselect_add_friend_bg,null)
                var text = findViewById<EditText>(R.id.etUpdateName)!!
                // Setting null leaves the field empty, so "no template" also wipes any text
                // already typed.
                text.text = null
            }
            R.id.close_act_button ->{
                finish()
            }
        }
    }
    /**
     * Supplies the title layout to BaseActivity as this screen's status bar view.
     */
    override fun statusBarView(): View? = getTitleView()

    // TeamAnnouncementLengthWatcher looks the counter up through this.
    override fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)
}
