/*
 * Shows another user's profile page, opened through start with a user id, an IM id and an optional
 * QueryUserMode carried as intent extras. initView wires the presenters and click listeners, fills
 * the city and distance line from the extra, and then asks for fresh data by sending itself
 * ErrorInfo(8), which calls ChatHelper.lookHerProfile. Profile data arrives as a QueryUserMode
 * EventBus event. Only an event whose id equals userId is stored in userInfo and drawn into the
 * header, info rows, label chips, friend button and album presenter. Other events mark album
 * photos as looked at, toggle the friend button and resume paid actions, and every click is sent
 * through onClick by view id.
 */
package com.braravel.potato.ui.activity.userother

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BaseApplication
import app.dialog.clear.PhotoApplyDialog
import app.dialog.vip2.BusinessCardDialog
import app.helper.ChatHelper
import app.model.event.BurnMode
import app.model.event.ErrorInfo
import app.model.pending.PendingItem
import app.ui.DensityUtils
import app.ui.binding.ArrowBinding
import app.ui.binding.ArticleDetailBinding
import app.ui.binding.BadgeBinding
import app.ui.binding.DividerBinding
import app.ui.binding.ImageGridBinding
import app.ui.binding.InfoBinding
import app.ui.binding.LabelBinding
import app.ui.binding.PlaceholderBinding
import app.ui.binding.SpacerBinding
import app.ui.binding.SubtitleBinding
import app.ui.binding.TitleBinding
import app.ui.binding.TopBarBinding
import app.ui.binding.WrapperBinding
import app.ui.callback.refresh.RefreshDoneCallback
import app.ui.observer.BaseViewBindingActivity
import app.user.action.AlbumItemHolder
import app.user.action.FriendButtonBinder
import app.user.action.MediaActionPresenter
import app.user.login.UserUtils
import app.util2.AppUtils
import com.google.android.flexbox.FlexboxLayout
import com.braravel.potato.R
import com.braravel.potato.bd.user.mail.QueryUserMode
import com.braravel.potato.mvp.mode.enummode.ActivationTypeEnumMode
import com.braravel.potato.mvp.mode.userother.PayEnumMode
import com.braravel.potato.ui.activity.badge.MyBadgeDetailAct
import com.braravel.potato.ui.activity.badge.OtherBadgeDetailAct
import com.braravel.potato.ui.activity.dynamic.UserDynamicAct
import com.braravel.potato.ui.activity.photo.OnePhotoAct
import com.braravel.potato.ui.activity.user.VipAct
import com.umeng.analytics.AnalyticsConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity is its own click listener and RefreshDoneCallback, so every listener and presenter
 * created in initView calls back into it. The nullable presenter fields stay null until initView
 * runs.
 */
class InfoOtherAct : BaseViewBindingActivity<TopBarBinding>(), View.OnClickListener, RefreshDoneCallback {
    /**
     * Created in initView for userId. The profile and BurnMode handlers write its status, url and
     * adapter data.
     */
    var albumPresenter: AlbumItemHolder? = null
    /**
     * Filled from the "ID" extra, defaulting to 1. QueryUserMode and PendingItem events for any
     * other id are ignored.
     */
    var userId: Long = 0
    /**
     * Empty when the "IM_ID" extra is missing. The chat branch, the business card dialog and the
     * chat authorization all use this field, not the intent extra.
     */
    var imId: String = ""
    /**
     * Last accepted profile; it stays null until a matching QueryUserMode arrives. Branches that
     * need it either return early, skip, or fall through to the paid-action path.
     */
    var userInfo: QueryUserMode? = null
    /**
     * Dialog for the current user id, opened by the detail_more_view click.
     */
    var actionDialog: PhotoApplyDialog? = null
    /**
     * Runs the register, pay and authorize flow for adding a friend, chatting and viewing the
     * contact account.
     */
    var chatPresenter: MediaActionPresenter? = null
    /**
     * Holds the binding and imId; it decides friend-button visibility and gives the header views
     * to the profile handler.
     */
    var infoPresenter: FriendButtonBinder? = null

    companion object {
        @JvmStatic
        fun start(context: Context?, id: Long?, imId: String?, userInfo: QueryUserMode?) {
            val intent = Intent(context, InfoOtherAct::class.java)
            intent.putExtra("ID", id)
            intent.putExtra("IM_ID", imId)
            intent.putExtra("data", userInfo)
            context?.startActivity(intent)
        }
    }

    /**
     * Order matters. The presenters must exist before the click listeners and the ErrorInfo(8)
     * request, because the profile handler only fills views when infoPresenter and albumPresenter
     * are non-null.
     */
    override fun initView() {
        super.initView()
        val topBar = binding as TopBarBinding?
        val params = topBar?.actionLayout?.layoutParams as RelativeLayout.LayoutParams
        // Pushes the action bar down by the platform's navigation_bar_height dimension, which is
        // looked up by name in the "android" package.
        params.topMargin = resources.getDimensionPixelSize(resources.getIdentifier("navigation_bar_height", "dimen", "android"))
        userId = intent.getLongExtra("ID", 1)
        imId = intent.getStringExtra("IM_ID") ?: ""
        // Passes this activity twice (presumably as context and as callback) and a null third
        // argument.
        chatPresenter = MediaActionPresenter(this, this, null)
        infoPresenter = FriendButtonBinder(binding as TopBarBinding?, imId)
        setGoBackView((binding as TopBarBinding?)?.backIcon)
        setResetView(topBar?.topBarBinding?.wrapperBlock?.root)
        // The album presenter gets the user id, the card title view and the info block's recycler
        // view.
        albumPresenter = AlbumItemHolder(this, userId, topBar?.topBarBinding?.cardTitleText, topBar?.topBarBinding?.infoBlock?.recyclerView)
        actionDialog = PhotoApplyDialog(this, userId, this)
        // The extended-info icon is looked up by id in the view hierarchy rather than taken from
        // the binding, then gets the same listener.
        val moreIcon = findViewById<ImageView>(R.id.info_ex_layout)
        AppUtils.setSafeClickListener(moreIcon, this)
        // Each setSafeClickListener routes to onClick, which picks a branch by view id. Views
        // whose ids match no branch do nothing on click.
        topBar?.topBarBinding?.coverImage?.let { AppUtils.setSafeClickListener(it, this) }
        topBar?.topBarBinding?.arrowImage?.let { AppUtils.setSafeClickListener(it, this) }
        topBar?.titleText?.let { AppUtils.setSafeClickListener(it, this) }
        topBar?.topBarBinding?.infoBlock?.friendRow?.let { AppUtils.setSafeClickListener(it, this) }
        topBar?.topBarBinding?.infoBlock?.chatRow?.let { AppUtils.setSafeClickListener(it, this) }
        topBar?.moreIcon?.let { AppUtils.setSafeClickListener(it, this) }
        topBar?.topBarBinding?.subtitleBlock?.headerText?.let { AppUtils.setSafeClickListener(it, this) }
        topBar?.topBarBinding?.titleBlock?.tvIcon?.let { AppUtils.setSafeClickListener(it, this) }
        topBar?.topBarBinding?.footerBlock?.cbCaption?.let { AppUtils.setSafeClickListener(it, this) }
        topBar?.topBarBinding?.tagContainer?.let { AppUtils.setSafeClickListener(it, this) }
        topBar?.topBarBinding?.oldPriceText?.let { AppUtils.setSafeClickListener(it, this) }

        // Same two steps as the reLoadData override below: the base reload first, then
        // ErrorInfo(8), which handles code 8 by calling ChatHelper.lookHerProfile.
        super.reLoadData()
        onMessageEvent(ErrorInfo(8))

        // A profile passed by the caller is shown straight away, before the requested data
        // arrives. If its id does not match userId, only the distance line is drawn.
        val userInfoExtra = intent.getSerializableExtra("data")
        if (userInfoExtra is QueryUserMode) {
            val userMode = userInfoExtra
            // Builds HTML for detailText. City "X" with distance 1200 gives a grey "当前X·距你" and a
            // green ChatHelper.formatDistance(1200). City "X" with distance 0 or null gives only
            // the grey city. No city and no positive distance leaves the string empty.
            val cityAndDistanceStr = if (userMode.city != null) "当前" + userMode.city else ""
            var distancePart = ""
            if (!TextUtils.isEmpty(cityAndDistanceStr)) {
                if (userMode.distance != null && userMode.distance!!.toLong() > 0L) {
                    distancePart = "<font color=\"#999999\">$cityAndDistanceStr·距你  </font><font color=\"#22C641\">${ChatHelper.formatDistance(userMode.distance!!.toLong())}</font>"
                } else {
                    distancePart = "<font color=\"#999999\">$cityAndDistanceStr</font>"
                }
            } else {
                if (userMode.distance != null && userMode.distance!!.toLong() > 0L) {
                    distancePart = "<font color=\"#999999\">距你  </font><font color=\"#22C641\">${ChatHelper.formatDistance(userMode.distance!!.toLong())}</font>"
                }
            }
            // An empty result hides the line completely instead of showing blank space.
            if (TextUtils.isEmpty(distancePart)) {
                topBar?.topBarBinding?.detailText?.visibility = View.GONE
            } else {
                topBar?.topBarBinding?.detailText?.visibility = View.VISIBLE
                topBar?.topBarBinding?.detailText?.text = Html.fromHtml(distancePart)
            }
            // Replays the extra through the normal profile handler so the rest of the header fills
            // as well.
            onMessageEvent(userMode)
        }
    }

    /**
     * The locals read the extras again and hide the fields with the same names. Here the id
     * defaults to 0 and imId may be null; some branches read the fields through this.imId or
     * getLongExtra with a default of 1 instead.
     */
    override fun onClick(v: View?) {
        val userId = intent.getLongExtra("ID", 0)
        val imId = intent.getStringExtra("IM_ID")
        when (v?.id) {
            // Opens the album through the presenter with the fixed arguments 0 and 1.
            R.id.album_row -> albumPresenter?.openAlbum(0, 1)
            R.id.dynamic_layout -> {
                val intent = Intent(this, UserDynamicAct::class.java)
                intent.putExtra("ID", userId)
                startActivity(intent)
            }
            // Opens InfoExAct only when the IM_ID extra exists and a profile has been loaded. It
            // passes the id, the IM id, the profile and status false.
            R.id.info_ex_layout -> {
                val userMode = userInfo
                if (imId != null && userMode != null) {
                    val intent = Intent(this, InfoExAct::class.java)
                    intent.putExtra("ID", userId)
                    intent.putExtra("IM_ID", imId)
                    intent.putExtra("data", userMode)
                    intent.putExtra("status", false)
                    startActivity(intent)
                }
            }
            // Both chat-number views start the add-friend flow. The last two arguments are the
            // same greeting built from the logged-in user's name. The "?: return" only exits when
            // chatPresenter is null.
            R.id.chat_number_num, R.id.chat_number_txt -> {
                chatPresenter?.checkRegisterAndAct(this, ActivationTypeEnumMode.ADDFIEND, PayEnumMode.ADDFRIEND, 0, intent.getLongExtra("ID", 1), "你好，我是${UserUtils.getUserUtils(this).loginUser?.name}", "你好，我是${UserUtils.getUserUtils(this).loginUser?.name}") ?: return
            }
            R.id.mark_label_view -> {
                // Starts the private-chat flow with the field imId and no extra payload.
                chatPresenter?.checkRegisterAndAct(this, ActivationTypeEnumMode.PRIVATECHAT, PayEnumMode.CHAT, 0, intent.getLongExtra("ID", 1), this.imId, null)
            }
            // Shows the full-size avatar from originalHeadimg. Nothing happens until a profile
            // with that URL has been loaded.
            R.id.tag_container -> {
                val url = userInfo?.originalHeadimg ?: return
                val intent = Intent(this, OnePhotoAct::class.java)
                intent.putExtra("data", url)
                startActivity(intent)
            }
            R.id.detail_more_view -> {
                actionDialog?.show()
            }
            R.id.after_text -> {
                startActivity(Intent(this, VipAct::class.java))
            }
            // With contactShow 0 the business card dialog opens directly, and its imId and
            // contactWay are assigned after show(). Any other value, including a null userInfo,
            // goes through the LOOKACCOUNT register-and-pay flow.
            R.id.schedule_view -> {
                if (userInfo != null && userInfo!!.contactShow == 0) {
                    val dialog = BusinessCardDialog(this)
                    val currentImId = this.imId
                    val contactWay = userInfo?.contactWay
                    dialog.show()
                    dialog.imId = currentImId
                    dialog.contactWay = contactWay
                } else {
                    chatPresenter?.checkRegisterAndAct(this, ActivationTypeEnumMode.LOOKACCOUNT, PayEnumMode.LOOKACCOUNT, 0, intent.getLongExtra("ID", 1), null, userInfo) ?: return
                }
            }
            // Picks the badge screen by comparing the id extra with the logged-in user's id:
            // MyBadgeDetailAct for oneself, OtherBadgeDetailAct otherwise. The cached profile is
            // passed along, and it may be null.
            R.id.quote_view -> {
                val targetId = userId
                val userMode = userInfo
                val loginUser = UserUtils.getUserUtils(this).loginUser
                val intent = if (targetId == loginUser?.userId) {
                    Intent(this, MyBadgeDetailAct::class.java)
                } else {
                    Intent(this, OtherBadgeDetailAct::class.java)
                }
                intent.putExtra("ID", targetId)
                intent.putExtra("data", userMode)
                startActivity(intent)
            }
        }
    }

    /**
     * Accepts a profile only when its id equals userId, then caches it. The header is filled only
     * when infoPresenter exists: avatar, VIP mark, name, tags, number, signature, info line,
     * resident cities, icon and label chips. After that it updates the friend button and the album
     * presenter. A later event for the same user overwrites everything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: QueryUserMode) {
        if (message.id != null && message.id == userId) {
            this.userInfo = message
            var alsoAlbumNum = 0

            if (infoPresenter != null) {
                val head = message.headimg
                val vh = infoPresenter?.views
                // The same headimg is loaded twice: as a 3dp-rounded avatar into moreIcon and as a
                // circle into shareIcon.
                ChatHelper.loadAvatarWithRadius(head, vh?.moreIcon, DensityUtils.dpToPx(BaseApplication.appContext, 3f))
                ChatHelper.loadCircleImage(message.headimg, vh?.shareIcon)
                // A non-VIP user gets INVISIBLE rather than GONE, so the mark keeps its space.
                vh?.searchIcon?.visibility = if (message.vip == 1) View.VISIBLE else View.INVISIBLE
                vh?.topBarBinding?.cardTitleText?.text = message.nameWithAlias
                ChatHelper.showUserTags(vh?.topBarBinding?.gridBlock?.root, message)
                // The number is shown after a fixed Chinese prefix.
                vh?.topBarBinding?.oldPriceText?.text = "土豆号:${message.potatoNo}"
                vh?.topBarBinding?.priceText?.text = message.signature
                vh?.topBarBinding?.infoBlock?.comeShowView?.text = message.comeShow
                vh?.topBarBinding?.infoBlock?.friendsDynamicView?.text = message.friendsDynamicShow
                vh?.topBarBinding?.infoBlock?.infoTagView?.let { view ->
                    var str = ""
                    val strArray = ArrayList<String?>()
                    // The first entry joins gender and age: sex 2 with age 25 gives "女 25岁", while
                    // sex 0 with a null age gives "", which the join loop skips.
                    strArray.add((if (message.sex == 1) "男 " else if (message.sex == 2) "女 " else "") + if (message.age != null) "${message.age}岁" else "")
                    strArray.add(message.professionName)
                    strArray.add(message.horoscope)
                    // A height or weight of 0 is left out of the list completely.
                    if (message.height != 0) {
                        strArray.add("身高${message.height}cm")
                    }
                    if (message.weight != 0) {
                        strArray.add("体重${message.weight}kg")
                    }
                    // Joins the non-empty entries, each followed by two spaces and separated by "|
                    // ". For "A", null and "B" this gives "A  |  B  ".
                    for (s in strArray) {
                        if (!TextUtils.isEmpty(s)) {
                            str = "$str${if (TextUtils.isEmpty(str)) "" else "|  "}$s  "
                        }
                    }
                    view.text = str
                }
                // Resident cities become one line: ["X", "Y"] gives "常驻·X、Y". A null or empty list
                // hides the container.
                var str = ""
                if (message.residentCity != null) {
                    for (s in message.residentCity) {
                        str = if (TextUtils.isEmpty(str)) "常驻·$s" else "$str、$s"
                    }
                }
                if (TextUtils.isEmpty(str)) {
                    vh?.topBarBinding?.infoBlock?.residentContainer?.visibility = View.GONE
                } else {
                    vh?.topBarBinding?.infoBlock?.residentContainer?.visibility = View.VISIBLE
                    vh?.topBarBinding?.infoBlock?.residentView?.text = str
                }
                val ivGender = vh?.topBarBinding?.arrowImage
                // The icon is chosen by contactWay: 1, 2 and 3 each set a different mipmap and
                // show it, and any other value hides it.
                when (message.contactWay) {
                    1 -> {
                        ivGender?.setImageResource(R.mipmap.ic_female3)
                        ivGender?.visibility = View.VISIBLE
                    }
                    2 -> {
                        ivGender?.setImageResource(R.mipmap.ic_male)
                        ivGender?.visibility = View.VISIBLE
                    }
                    3 -> {
                        ivGender?.setImageResource(R.mipmap.ic_secret)
                        ivGender?.visibility = View.VISIBLE
                    }
                    else -> ivGender?.visibility = View.GONE
                }
                // On the "oppo" analytics channel the icon is always hidden, overriding the choice
                // above.
                if (AnalyticsConfig.getChannel(BaseApplication.appContext) == "oppo") {
                    ivGender?.visibility = View.GONE
                }
                // Old chips are cleared only when the new profile has labels. A null or empty
                // label list leaves earlier chips in place.
                if (message.userLabels != null && message.userLabels!!.isNotEmpty()) {
                    if (vh?.topBarBinding?.tagFlow?.childCount!! > 0) {
                        vh?.topBarBinding?.tagFlow?.removeAllViews()
                    }
                    // One LayoutParams object with a 10dp left margin is shared by every chip
                    // added below.
                    val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.leftMargin = DensityUtils.dpToPx(BaseApplication.appContext, 10f)
                    for (s in message.userLabels!!) {
                        val textView = TextView(BaseApplication.appContext)
                        // Each chip is a 12sp centered TextView with a pill background (tag_1
                        // colour, radius 100), black1 text and 7dp by 3dp padding.
                        textView.background = BaseApplication.appContext?.resources?.getColor(R.color.tag_1)?.let { ChatHelper.buildStyle(it, 100f) }
                        BaseApplication.appContext?.resources?.getColor(R.color.black1)?.let { textView.setTextColor(it) }
                        textView.text = s
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        textView.gravity = Gravity.CENTER
                        textView.setPadding(DensityUtils.dpToPx(BaseApplication.appContext, 7f), DensityUtils.dpToPx(BaseApplication.appContext, 3f), DensityUtils.dpToPx(BaseApplication.appContext, 7f), DensityUtils.dpToPx(BaseApplication.appContext, 3f))
                        vh?.topBarBinding?.tagFlow?.addView(textView, params)
                    }
                }
            }
            // The friend button follows applyFriend only when applyActionVisibility accepts
            // infoShowStatus and returns true.
            if (infoPresenter != null && infoPresenter?.applyActionVisibility(message.infoShowStatus) == true) {
                infoPresenter?.updateButtonVisibility(message.applyFriend)
            }
            val presenter = albumPresenter
            if (presenter != null) {
                // A missing alsoAlbumNum becomes 0 hidden items, and status is true only when
                // otherSharePhoto is exactly 1.
                alsoAlbumNum = message.alsoAlbumNum ?: 0
                val sharePhotoCount = message.otherSharePhoto ?: 0
                val album = message.album
                presenter.status = sharePhotoCount == 1
                presenter.url = message.shareUrl
                presenter.adapter.hiddenCount = alsoAlbumNum
                // Replaces the adapter's list with the profile's album.
                presenter.adapter.dataController.setList(album)
            }
        }
    }

    // Binds the layout's views in order; a missing view raises an error naming its id
    override fun createBinding(): TopBarBinding {
        // Inflated without a parent, so the root's layout params come from the activity content it
        // is later set into.
        val rootView = layoutInflater.inflate(R.layout.act_info_other, null, false)

        // missingId returns Nothing, so each elvis both throws on a missing view and leaves the
        // variable typed as non-null.
        val avatarView = rootView.findViewById<ImageView>(R.id.avatar_view) ?: missingId(rootView, R.id.avatar_view)

        val selectedView = rootView.findViewById<View>(R.id.selected_view) ?: missingId(rootView, R.id.selected_view)
        // Child lookups are scoped to their container, so an id is found only inside that subtree.
        val chatNumberIcon = selectedView.findViewById<ImageView>(R.id.chat_number_num) ?: missingId(selectedView, R.id.chat_number_num)

        val availableView = selectedView.findViewById<View>(R.id.available_wrapper) ?: missingId(selectedView, R.id.available_wrapper)
        val chatNumberText = availableView.findViewById<TextView>(R.id.chat_number_txt) ?: missingId(availableView, R.id.chat_number_txt)
        // Each container is cast to LinearLayout; a different view type in the layout throws
        // ClassCastException here.
        val labelBinding = LabelBinding(availableView as LinearLayout, chatNumberText)

        val textContentView = selectedView.findViewById<View>(R.id.text_slot) ?: missingId(selectedView, R.id.text_slot)
        val placeholderBinding = PlaceholderBinding(textContentView as LinearLayout)

        val labelView = selectedView.findViewById<View>(R.id.label_layout) ?: missingId(selectedView, R.id.label_layout)
        val detailMoreText = labelView.findViewById<TextView>(R.id.detail_more_view) ?: missingId(labelView, R.id.detail_more_view)
        val titleBinding = TitleBinding(labelView as LinearLayout, detailMoreText)

        val editableView = selectedView.findViewById<View>(R.id.after_content) ?: missingId(selectedView, R.id.after_content)
        val tvItemContent = editableView.findViewById<TextView>(R.id.after_text) ?: missingId(editableView, R.id.after_text)
        val subtitleBinding = SubtitleBinding(editableView as LinearLayout, tvItemContent)

        val quoteLayout = selectedView.findViewById<LinearLayout>(R.id.quote_view) ?: missingId(selectedView, R.id.quote_view)

        val badgeView = selectedView.findViewById<View>(R.id.ticket_slot) ?: missingId(selectedView, R.id.ticket_slot)
        val badgeLayout = badgeView as LinearLayout
        // The badge slot is passed as both the root and the inner view of its wrapper binding.
        val wrapperBinding = WrapperBinding(badgeLayout, badgeLayout)

        val labelText = selectedView.findViewById<View>(R.id.label_text) ?: missingId(selectedView, R.id.label_text)
        val residentContainer = labelText.findViewById<LinearLayout>(R.id.resident_container) ?: missingId(labelText, R.id.resident_container)
        val residentView = labelText.findViewById<TextView>(R.id.resident_view) ?: missingId(labelText, R.id.resident_view)
        val albumRow = labelText.findViewById<LinearLayout>(R.id.album_row) ?: missingId(labelText, R.id.album_row)
        val albumRecycler = labelText.findViewById<RecyclerView>(R.id.album_recycler) ?: missingId(labelText, R.id.album_recycler)
        val friendsDynamicView = labelText.findViewById<TextView>(R.id.friends_dynamic_view) ?: missingId(labelText, R.id.friends_dynamic_view)
        val dynamicLayout = labelText.findViewById<LinearLayout>(R.id.dynamic_layout) ?: missingId(labelText, R.id.dynamic_layout)
        val infoTagLayout = labelText.findViewById<LinearLayout>(R.id.info_tag_layout) ?: missingId(labelText, R.id.info_tag_layout)
        val infoTagView = labelText.findViewById<TextView>(R.id.info_tag_view) ?: missingId(labelText, R.id.info_tag_view)
        val comeShowLayout = labelText.findViewById<LinearLayout>(R.id.come_show_layout) ?: missingId(labelText, R.id.come_show_layout)
        val comeShowView = labelText.findViewById<TextView>(R.id.come_show_view) ?: missingId(labelText, R.id.come_show_view)

        val infoBinding = InfoBinding(
            labelText as LinearLayout,
            residentContainer,
            residentView,
            albumRow,
            albumRecycler,
            friendsDynamicView,
            dynamicLayout,
            infoTagLayout,
            infoTagView,
            comeShowLayout,
            comeShowView
        )

        val labelFlowLayout = selectedView.findViewById<FlexboxLayout>(R.id.label_flow_layout) ?: missingId(selectedView, R.id.label_flow_layout)

        val lineSpaceView = selectedView.findViewById<View>(R.id.line_space) ?: missingId(selectedView, R.id.line_space)
        val spacerBinding = SpacerBinding(lineSpaceView as LinearLayout)
        val lineView = selectedView.findViewById<View>(R.id.line) ?: missingId(selectedView, R.id.line)
        val dividerBinding = DividerBinding(lineView as LinearLayout)
        val interiorView = selectedView.findViewById<View>(R.id.interior_view) ?: missingId(selectedView, R.id.interior_view)
        val badgeBinding = BadgeBinding(interiorView as LinearLayout)

        val ivSchedule = selectedView.findViewById<ImageView>(R.id.schedule_view) ?: missingId(selectedView, R.id.schedule_view)
        val tvActionText = selectedView.findViewById<TextView>(R.id.action_text) ?: missingId(selectedView, R.id.action_text)
        val arrowLayout = selectedView.findViewById<View>(R.id.arrow_layout) ?: missingId(selectedView, R.id.arrow_layout)
        val arrowBinding = ArrowBinding(arrowLayout as LinearLayout)

        val tvMessageText = selectedView.findViewById<TextView>(R.id.message_text) ?: missingId(selectedView, R.id.message_text)
        val tvReportText = selectedView.findViewById<TextView>(R.id.report_text) ?: missingId(selectedView, R.id.report_text)

        val albumLayout = selectedView.findViewById<View>(R.id.album_layout) ?: missingId(selectedView, R.id.album_layout)
        val image1 = albumLayout.findViewById<ImageView>(R.id.image_1) ?: missingId(albumLayout, R.id.image_1)
        val image2 = albumLayout.findViewById<ImageView>(R.id.image_2) ?: missingId(albumLayout, R.id.image_2)
        val image3 = albumLayout.findViewById<ImageView>(R.id.image_3) ?: missingId(albumLayout, R.id.image_3)
        val image4 = albumLayout.findViewById<ImageView>(R.id.image_4) ?: missingId(albumLayout, R.id.image_4)
        val imageGrid = ImageGridBinding(albumLayout as LinearLayout, image1, image2, image3, image4)

        val tvAlbumNum = selectedView.findViewById<TextView>(R.id.album_num) ?: missingId(selectedView, R.id.album_num)

        // The arguments are positional, so their order must follow the ArticleDetailBinding
        // constructor exactly.
        val subBinding = ArticleDetailBinding(
            selectedView as LinearLayout,
            chatNumberIcon,
            labelBinding,
            placeholderBinding,
            titleBinding,
            subtitleBinding,
            quoteLayout,
            wrapperBinding,
            infoBinding,
            labelFlowLayout,
            spacerBinding,
            dividerBinding,
            badgeBinding,
            ivSchedule,
            tvActionText,
            arrowBinding,
            tvMessageText,
            tvReportText,
            imageGrid,
            tvAlbumNum
        )

        // These views are looked up from the root and not from selectedView.
        val rlActionLayout = rootView.findViewById<RelativeLayout>(R.id.action_layout) ?: missingId(rootView, R.id.action_layout)
        val ivBackIcon = rootView.findViewById<ImageView>(R.id.back_icon) ?: missingId(rootView, R.id.back_icon)
        val ivRightIcon = rootView.findViewById<ImageView>(R.id.right_icon) ?: missingId(rootView, R.id.right_icon)
        val ivInfoIcon = rootView.findViewById<ImageView>(R.id.info_ex_layout) ?: missingId(rootView, R.id.info_ex_layout)
        val tvMarkLabel = rootView.findViewById<TextView>(R.id.mark_label_view) ?: missingId(rootView, R.id.mark_label_view)
        val tvStatusText = rootView.findViewById<TextView>(R.id.status_text) ?: missingId(rootView, R.id.status_text)
        val rlDetailLayout = rootView.findViewById<RelativeLayout>(R.id.detail_layout) ?: missingId(rootView, R.id.detail_layout)
        val tvVonText = rootView.findViewById<TextView>(R.id.von_text) ?: missingId(rootView, R.id.von_text)
        val ivTagContainer = rootView.findViewById<ImageView>(R.id.tag_container) ?: missingId(rootView, R.id.tag_container)

        // The root must be a RelativeLayout for this cast; the nested subBinding becomes the
        // topBarBinding that the rest of the class reaches through.
        return TopBarBinding(
            rootView as RelativeLayout,
            avatarView,
            subBinding,
            rlActionLayout,
            ivBackIcon,
            ivRightIcon,
            ivInfoIcon,
            tvMarkLabel,
            tvStatusText,
            rlDetailLayout,
            tvVonText,
            ivTagContainer
        )
    }

    /**
     * Turns the numeric id into its resource name, so the NullPointerException message says which
     * layout view was missing.
     */
    private fun missingId(view: View, id: Int): Nothing {
        val name = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }

    /**
     * Handles only type 19, and only when the album presenter and its recycler view exist. It sets
     * look = 2 on the matching photo and rebinds its row. The event's position is tried first. If
     * the item there has a different id, the list is searched for the id: position 3 holding id 7
     * with event id 9 stored at index 5 gives 5.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: BurnMode) {
        val presenter = albumPresenter
        if (presenter != null && message.type == 19) {
            val recyclerView = presenter.recyclerView
            if (recyclerView != null) {
                val imgId = message.id
                var position = message.position
                val selectedItem = presenter.adapter.dataController.getItem(position)
                var result = selectedItem != null && selectedItem.id != null && selectedItem.id!!.toLong() == imgId

                if (!result) {
                    // -1 remains when no item carries the id, and the range check below then skips
                    // the update.
                    position = -1
                    var index = 0
                    for (el in presenter.adapter.dataController.datas) {
                        if (el.id != null && el.id!!.toLong() == imgId) {
                            position = index
                            break
                        }
                        index++
                    }
                }

                // The view holder is fetched before the range check, so this call also receives -1
                // when nothing matched.
                val vh = presenter.adapter.getViewHolder(recyclerView, position)
                if (position >= 0 && position < presenter.adapter.dataController.count) {
                    presenter.adapter.dataController.datas[position].look = 2
                    presenter.adapter.bindState(presenter.adapter.dataController.datas[position], vh)
                }
            }
        }
    }

    /**
     * Code 8 requests this user's profile through ChatHelper.lookHerProfile. initView and
     * reLoadData send it directly, and it may also arrive over EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(error: ErrorInfo) {
        if (error.errorCode == 8) {
            ChatHelper.lookHerProfile(this, userId, this)
        }
    }

    /**
     * Unlike the profile handler, this updates the friend button without checking
     * applyActionVisibility first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(pendingItem: PendingItem) {
        // PendingItem.time is compared as a user id. selected maps to applyFriend 1, otherwise
        // 0.
        if (pendingItem.time != null && pendingItem.time == userId) {
            if (infoPresenter != null) {
                infoPresenter?.updateButtonVisibility(if (pendingItem.selected) 1 else 0)
            }
        }
    }

    /**
     * Sets the cached profile's infoShowStatus to 5 and re-applies visibility with it. With no
     * profile loaded, null is passed instead.
     */
    override fun onRefreshDone() {
        userInfo?.infoShowStatus = 5
        if (infoPresenter != null) {
            infoPresenter?.applyActionVisibility(userInfo?.infoShowStatus)
        }
    }

    /**
     * Resumes a paid action by calling authChat. The arguments for ordinals 0, 4 and 5 match those
     * the click branches pass to checkRegisterAndAct for add-friend, private chat and viewing the
     * account. Other ordinals are ignored, and reordering the enum would change which branch runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(operation: ActivationTypeEnumMode) {
        when (operation.ordinal) {
            0 -> {
                if (chatPresenter != null) {
                    chatPresenter?.authChat(PayEnumMode.ADDFRIEND, 0, intent.getLongExtra("ID", 1), "你好，我是${UserUtils.getUserUtils(this).loginUser?.name}", "你好，我是${UserUtils.getUserUtils(this).loginUser?.name}")
                }
            }
            4 -> {
                if (chatPresenter != null) {
                    chatPresenter?.authChat(PayEnumMode.CHAT, 0, intent.getLongExtra("ID", 1), imId, null)
                }
            }
            5 -> {
                if (chatPresenter != null) {
                    chatPresenter?.authChat(PayEnumMode.LOOKACCOUNT, 0, intent.getLongExtra("ID", 1), null, userInfo)
                }
            }
        }
    }

    /**
     * Every reload fetches the profile again through the code-8 path.
     */
    override fun reLoadData() {
        super.reLoadData()
        onMessageEvent(ErrorInfo(8))
    }

    /**
     * Returns null as this screen's status bar view.
     */
    override fun statusBarView(): View? {
        return null
    }

    override fun registerEventBus(): Boolean {
        return true
    }
}
