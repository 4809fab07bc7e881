/*
 * Shows another user's profile and the actions that depend on how the current user relates to
 * them: add or delete friend, block or unblock, report, edit alias and remark, and start a group
 * chat with that user. Profile data comes from the launching intent (see start) and later from
 * QueryUserMode events. Both go through bindUserData, which fills the views and then calls
 * updateRelationUi to pick button states from the NIM friend service's blacklist and friend
 * checks. Group creation runs from the create-team dialog to onStringPayload, then
 * TeamCreator.createTeam2, then onSuccess, onFailed or onException. EventBus subscribers re-run
 * the relationship UI when block, friend-request or activation state changes elsewhere.
 */
package com.braravel.potato.ui.activity.userother

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.base.BaseApplication
import app.base.web.callback.LoadingView
import app.helper.ChatHelper
import app.location.GroupLocationHelper
import app.model.ModelBase
import app.model.pending.PendingItem
import com.amap.api.location.AMapLocation as CityItem
import app.team.detail.CreateTeamTipHelper
import app.team.detail.TeamCreator
import app.ui.callback.ResultCallback
import app.ui.callback.coin.StringPayloadCallback
import app.ui.chat.async.ListCallback
import app.ui.chat.async.Refreshable
import app.ui.dialog2.GroupNameDialog
import app.ui.dialog3.BlacklistDialog
import app.ui.observer.BaseActivity
import app.user.action.MediaActionPresenter
import app.user.login.UserUtils
import app.util.text.AppHelpers
import app.util2.ToastRunnable
import app.util2.AppUtils
import com.braravel.potato.R
import com.braravel.potato.bd.user.login.UserBean
import com.braravel.potato.bd.user.mail.QueryUserMode
import com.braravel.potato.mvp.mode.enummode.ActivationTypeEnumMode
import com.braravel.potato.mvp.mode.im.BlockSucMode
import com.braravel.potato.mvp.mode.userother.PayEnumMode
import com.braravel.potato.ui.activity.im.ChatAct
import com.braravel.potato.ui.activity.login.RegStep3Act
import com.braravel.potato.ui.activity.report.ReportSingleAct
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum
import com.netease.nimlib.sdk.team.model.CreateTeamResult
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 拉黑备注
 */
class InfoExAct : BaseActivity(), View.OnClickListener, LoadingView, Refreshable,
    ListCallback<CreateTeamResult>, StringPayloadCallback, ResultCallback {


    /**
     * 用户Id
     */
    private var userId: Long = 0
    /**
     * IM account id from the "IM_ID" extra; updateRelationUi uses it for the blacklist and friend
     * lookups, and start never launches this screen when it is null.
     */
    private var imUserId: String? = null
    /**
     * Set only when a QueryUserMode payload is bound; while null, the alias and remark rows do
     * nothing and blocking is configured with id 0.
     */
    private var userInfo: QueryUserMode? = null

    private var addFriendPresenter: MediaActionPresenter? = null
    private var teamPresenter: TeamCreator? = null
    private var createTeamPresenter: CreateTeamTipHelper? = null
    private var friendPresenter: BlacklistDialog? = null
    private var blockPresenter: GroupNameDialog? = null
    /**
     * Last CityItem received in onResult, kept so refresh can show it again in the dialog.
     */
    private var pendingEvent: CityItem? = null
    private var lifecyclePresenter : GroupLocationHelper? = null



    /**
     * The title and content layouts are set before any findViewById, and userId and imUserId are
     * read before bindUserData, because updateRelationUi needs imUserId.
     */
    override fun initView() {
        setTitleLayout(2131493199)
        val mGobackBtn = findViewById<ImageView>(R.id.close_act_button)
        setGoBackView(mGobackBtn)

        val mTextViewTitle = findViewById<TextView>(R.id.title_common_tv)
        mTextViewTitle.text = "个人信息"

        findViewById<TextView>(R.id.tvUpdate).text = "发起群聊"

        setContentLayout(2131492918)

        //获取传进来的数据
        userId = intent.getLongExtra("ID", 0)
        imUserId = intent.getStringExtra("IM_ID")

        // May be null or a different Serializable; bindUserData ignores both, leaving the views in
        // their layout defaults.
        var data = intent.getSerializableExtra("data")

        bindUserData(data)

        friendPresenter = BlacklistDialog(this, this)
        addFriendPresenter = MediaActionPresenter(this, this, null)

        createTeamPresenter = CreateTeamTipHelper(this, this)
        teamPresenter = TeamCreator(this, this)
        blockPresenter = GroupNameDialog(this, this)
        lifecyclePresenter = GroupLocationHelper(this, this)

        val userImg = findViewById<ImageView>(R.id.user_img)
        // Every clickable control is routed to onClick, which dispatches on the view id.
        AppUtils.setSafeClickListener(userImg, this)
        AppUtils.setSafeClickListener(findViewById<LinearLayout>(R.id.ex_button), this)
        AppUtils.setSafeClickListener(findViewById<LinearLayout>(R.id.des_button), this)
        AppUtils.setSafeClickListener(findViewById<LinearLayout>(R.id.block_button), this)
        AppUtils.setSafeClickListener(findViewById<LinearLayout>(R.id.report_button), this)
        AppUtils.setSafeClickListener(findViewById<TextView>(R.id.friend_add_button), this)
        AppUtils.setSafeClickListener(findViewById<TextView>(R.id.friend_del_button), this)
        AppUtils.setSafeClickListener(findViewById<TextView>(R.id.tvUpdate), this)
    }

    override fun onPrepare() {}
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.user_img -> {
                val intent = Intent(this, InfoOtherAct::class.java)
                intent.putExtra("ID", userId)
                intent.putExtra("IM_ID", imUserId ?: "")
                // userInfo is forwarded even when null, so InfoOtherAct may receive no profile.
                intent.putExtra("data", userInfo)
                startActivity(intent)
            }
            // Both rows open the same remarks screen; updateRelationUi enables them only for
            // friends, and the null check covers a missing profile.
            R.id.ex_button, R.id.des_button -> {
                if (userInfo != null) {
                    val intent = Intent(this, SettingDescribeRemarksAct::class.java)
                    intent.putExtra("data", userInfo)
                    intent.putExtra("ID", userId)
                    startActivity(intent)
                }

            }
            R.id.block_button -> {
                // Falls back to id 0 and a null IM id when no profile was bound.
                friendPresenter?.configure(userInfo?.id ?: 0, userInfo?.imUserId, userInfo, 0)
            }
            R.id.report_button -> {
                val intent = Intent(this, ReportSingleAct::class.java)
                intent.putExtra("ID", userId)
                intent.putExtra("TYPE", 1L)
                startActivity(intent)
            }
            R.id.friend_add_button -> {
                // The target id is read straight from the intent, defaulting to 1; both greetings
                // use the login user's name, which becomes the text "null" when nobody is logged
                // in.
                addFriendPresenter?.checkRegisterAndAct(
                    this,
                    ActivationTypeEnumMode.ADDFIEND,
                    PayEnumMode.ADDFRIEND,
                    0,
                    intent.getLongExtra("ID", 1),
                    "你好，我是" + UserUtils.getUserUtils(this).loginUser?.name,
                    "你好，我是" + UserUtils.getUserUtils(this).loginUser?.name
                )
            }
            R.id.friend_del_button -> {
                ChatHelper.addFriend(userId, false, null, this, userInfo?.imUserId)
            }
            R.id.tvUpdate -> {
                val showDialog = { createTeamPresenter?.showCreateTeamDialog() }
                val currentUser: UserBean? = UserUtils.getUserUtils(this).loginUser

                // Users with sex 1 who have not paid registration (registerPay not 1) go to
                // RegStep3Act with type CREATTEAM; a later CREATTEAM event opens the dialog
                // through onMessageEvent. A null login user skips this check.
                if (currentUser?.sex == 1 && currentUser.registerPay != 1) {
                    val intent = Intent(this, RegStep3Act::class.java)
                    intent.putExtra("data", null as Serializable?)
                    intent.putExtra("TYPE", ActivationTypeEnumMode.CREATTEAM)
                    startActivity(intent)
                    return
                }

                showDialog.invoke()

            }
        }
    }

    private fun bindUserData(userData: Serializable?) {

        // Avatar taps, which open InfoOtherAct, only work when start was called with status =
        // true; the default is false.
        var setClickable = intent.getBooleanExtra("status", false)
        findViewById<ImageView>(R.id.user_img).isClickable = setClickable

        if (userData != null && userData is QueryUserMode) {
            userInfo = userData
            val imageUrl = userInfo?.headimg
            // 圆角半径：3dp 换算成像素，拿不到全局 Context 时为 0
            val appContext = BaseApplication.appContext
            // Radius in px is density × 3 + 0.5, truncated: density 2.0 gives 6.5 → 6, density 3.0
            // gives 9.5 → 9.
            ChatHelper.loadAvatarWithRadius(
                imageUrl,
                findViewById(R.id.user_img),
                if (appContext == null) 0 else (appContext.resources.displayMetrics.density * 3.0f + 0.5f).toInt()
            )
            val name: String? = userInfo?.nameWithAlias

            val mTextViewName = findViewById<TextView>(R.id.user_name)
            findViewById<TextView>(R.id.ex_name_2).text = userInfo?.aliasName

            //设置名称
            mTextViewName.text = name

            // After this line, user_name shows the plain name, while its visibility below is still
            // decided by nameWithAlias.
            findViewById<TextView>(R.id.user_name).text = userInfo?.name
            findViewById<TextView>(R.id.tudou_number).text = userInfo?.potatoNo
            findViewById<TextView>(R.id.address_tv).text = userInfo?.city
            findViewById<TextView>(R.id.user_name).visibility = if (TextUtils.isEmpty(name)) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.address_tv).visibility = if (TextUtils.isEmpty(userInfo?.city)) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.des_tv).text = userInfo?.remark
            // Recomputed on every bind, so a QueryUserMode refresh also refreshes the relationship
            // buttons.
            updateRelationUi()
        }
    }

    /**
     * Each call first hides and disables every relationship-dependent control and then turns on
     * only those for the current state, so repeated calls from events never leave an earlier state
     * showing. Blacklisted users only get the unblock label; friends get delete, alias and remark;
     * everyone else gets add or the pending label.
     */
    private fun updateRelationUi() {

        // Both checks are made against the NIM SDK's FriendService at each call, not against the
        // profile's own fields.
        var isBlack = NIMClient.getService(FriendService::class.java).isInBlackList(imUserId)
        val isFriend = NIMClient.getService(FriendService::class.java).isMyFriend(imUserId)


        findViewById<LinearLayout>(R.id.ex_button).isEnabled = false
        findViewById<LinearLayout>(R.id.des_button).isEnabled = false
        findViewById<TextView>(R.id.ex_name_2).visibility = View.GONE
        findViewById<TextView>(R.id.des_tv).visibility = View.GONE

        findViewById<TextView>(R.id.friend_add_button).visibility = View.GONE
        findViewById<TextView>(R.id.friend_del_button).visibility = View.GONE
        findViewById<TextView>(R.id.friend_ing_tv).visibility = View.GONE

        if (isBlack) { //是黑名单

            findViewById<TextView>(R.id.block_tv).text = "取消拉黑"

        } else {

            if (isFriend) { //是好友

                findViewById<TextView>(R.id.block_tv).text = "拉黑"
                findViewById<TextView>(R.id.friend_del_button).visibility = View.VISIBLE

                findViewById<TextView>(R.id.ex_name_2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.des_tv).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ex_button).isEnabled = true
                findViewById<LinearLayout>(R.id.des_button).isEnabled = true

                // Both title colors are changed only in this friend branch; the other branches
                // leave them unchanged.
                findViewById<TextView>(R.id.des_title_tv).setTextColor(ContextCompat.getColor(this, 2131099871))
                findViewById<TextView>(R.id.ex_name_title_tv).setTextColor(ContextCompat.getColor(this, 2131099871))

            } else {//不是好友


                // Pending only when applyFriend is exactly 1; a null profile or null flag counts
                // as not sent.
                val isSendFriendReq = userInfo?.applyFriend?.let {

                    it == 1
                }?: false

                findViewById<TextView>(R.id.block_tv).text = "拉黑"

                if (isSendFriendReq) {
                    findViewById<TextView>(R.id.friend_ing_tv).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.friend_add_button).visibility = View.VISIBLE
                }


            }

        }

    }

    companion object {

        /**
         * Silently returns when imUserId is null; with a null context the intent is built but
         * nothing starts. The profile and status extras are optional.
         */
        @JvmStatic
        fun start(context: Context?, id: Long, imUserId: String?, queryUserMode: QueryUserMode? = null, status: Boolean = false) {

            if (imUserId == null) return

            val intent = Intent(context, InfoExAct::class.java)
            intent.putExtra("ID", id)
            intent.putExtra("IM_ID", imUserId)
            intent.putExtra("data", queryUserMode)
            intent.putExtra("status", status)

            context?.startActivity(intent)
        }
    }

    /**
     * The location is stored before it is shown so refresh can replay it after a permission
     * request.
     */
    override fun onResult(cityItem: CityItem) {
        pendingEvent = cityItem
        blockPresenter?.showPlace(cityItem)
    }

    /**
     * An ADDFIEND activation event resumes adding a friend through authChat, with the same pay
     * type, limit, target id and greetings as the friend_add_button path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: ActivationTypeEnumMode) {
        if (data == ActivationTypeEnumMode.ADDFIEND) {

            addFriendPresenter?.run {
                // payTitle, toLimit, userId, coinMsg, sendMsg
                authChat(
                    PayEnumMode.ADDFRIEND,
                    0,
                    intent.getLongExtra("ID", 1),
                    "你好，我是${UserUtils.getUserUtils(this@InfoExAct).loginUser?.name}",
                    "你好，我是${UserUtils.getUserUtils(this@InfoExAct).loginUser?.name}"
                )
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: ModelBase) {

    }

    /**
     * tag becomes the team name and is passed on with data. The member list holds only the viewed
     * user's IM id, so a missing profile or IM id shows "请选择联系人" (only if an application context
     * exists) and creates nothing.
     */
    override fun onStringPayload(tag: String, data: CityItem?) {

        val params: MutableMap<TeamFieldEnum, Serializable> = HashMap<TeamFieldEnum, Serializable>()
        // Advanced team; the settings below let members join without approval and let all members
        // invite.
        val tempTeamType = TeamTypeEnum.Advanced // 待创建的群类型
        val accounts = arrayListOf<String>().apply {
            userInfo?.imUserId?.let {
                this.add(it)
            }
        }

        params[TeamFieldEnum.BeInviteMode] = TeamBeInviteModeEnum.NoAuth
        params[TeamFieldEnum.Name] = tag
        params[TeamFieldEnum.InviteMode] = TeamInviteModeEnum.All



        if (accounts.isEmpty()) {
            //验证
            val appContext = BaseApplication.appContext
            if (appContext != null) {
                AppHelpers.postContextTask(
                    appContext,
                    "请选择联系人",
                    Toast.LENGTH_SHORT,
                    Handler(Looper.getMainLooper())
                )
            }

            return
        } else {

            teamPresenter?.createTeam2(params, tempTeamType, "", accounts, data, tag)
        }
    }

    /**
     * Location events from EventBus go straight to the dialog without being stored in
     * pendingEvent, unlike onResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: CityItem) {
        blockPresenter?.showPlace(data)
    }

    /**
     * Asks for location permission again, then replays the last stored location if there is one.
     */
    override fun refresh() {
        lifecyclePresenter?.requestLocationPermission(this)
        pendingEvent?.let {

            blockPresenter?.showPlace(it)

        }
    }


    override fun registerEventBus(): Boolean {
        return true
    }

    override fun statusBarView(): View {
        return getTitleView()
    }

    /**
     * Team id is null when the result or its team is null. The steps run in order: toast, open the
     * team chat, finish this screen, then post custom event 25 to the default bus.
     */
    override fun onSuccess(
        t: CreateTeamResult?,
        tjid: String?,
        teamSize: Int?
    ) {
        val team = t?.team?.id
        // Toasts are posted to the main looper so these callbacks can show them from any thread.
        Handler(Looper.getMainLooper()).post(ToastRunnable(this, "创建群聊成功", Toast.LENGTH_SHORT))
        ChatAct.startChat(this, team, type = SessionTypeEnum.Team)
        finish()
        AppHelpers.postCustomEvent(25, EventBus.getDefault())
    }

    /**
     * Only a toast; the error code is not shown and the screen stays open.
     */
    override fun onFailed(code: Int) {
        Handler(Looper.getMainLooper()).post(ToastRunnable(this, "创建群聊失败", Toast.LENGTH_SHORT))
    }

    override fun onException(exception: Throwable?) {
        Handler(Looper.getMainLooper()).post(ToastRunnable(this, "创建群聊异常", Toast.LENGTH_SHORT))
    }


    /**
     * Pairs with the registration check in onClick: once activation for CREATTEAM is reported, the
     * create-team dialog opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(data: ActivationTypeEnumMode) {
        if (data == ActivationTypeEnumMode.CREATTEAM) {

            createTeamPresenter?.showCreateTeamDialog()

        }

    }



    /**
     * A successful block or unblock elsewhere triggers a new blacklist lookup here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BlockSucMode) {

        updateRelationUi()


    }

    /**
     * An event applies when its time field equals userId. selected maps to applyFriend 1 or 0;
     * with no profile, nothing is stored, but the UI is still recomputed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PendingItem) {

        if (event.time == userId) {

            userInfo?.applyFriend = if (event.selected) 1 else 0

            updateRelationUi()

        }
    }
    /**
     * A QueryUserMode for the same id rebinds the whole profile, including the avatar and the
     * relationship UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: QueryUserMode) {

        if (event.id == userId) {
            bindUserData(event)
        }
    }

}
