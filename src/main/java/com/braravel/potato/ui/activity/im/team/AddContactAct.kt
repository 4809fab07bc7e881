/*
 * Lets the user pick friends from the cached mail list and invite them into the team whose ID
 * arrives as the "sessionID" extra. onEvent builds the rows, sorted by pinyin initial. Three
 * SparseArrays, keyed by row position, track the ticks: existing members from the "data" extra
 * stay locked, and only new picks are sent to TeamService.addMembers. The result comes back
 * through the ListCallback methods here, which the activity hands to CallbackHolder. On success
 * the team chat opens and this screen closes.
 */
package com.braravel.potato.ui.activity.im.team

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.braravel.potato.R
import com.braravel.potato.bd.user.mail.QueryUserMode
import com.braravel.potato.ui.activity.im.ChatAct
import com.braravel.potato.ui.activity.userother.SearchFriendAct
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.contact.adapter.QueryUserAdapter as AddContactAdapter
import app.user.mail.MailUtils
import app.team.detail.CallbackHolder
import app.team.detail.ContactListCallback
import app.model.event.ErrorInfo
import app.ui.chat.async.ListCallback
import app.ui.observer.BaseActivity
import app.helper.ChatHelper
import app.adapter.base.BaseViewHolder
import app.adapter.listener.ItemClickListener
import app.base.BaseApplication.appContext
import app.util2.ToastRunnable
import app.util2.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Collections

class AddContactAct : BaseActivity(),
    View.OnClickListener,
    ItemClickListener<QueryUserMode>,
    ListCallback<List<String>> {

    // The layout's views, looked up on each use as the synthetic accessors did.
    private val close_act_button get() = findViewById<ImageView>(R.id.close_act_button)!!
    private val recyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
    private val find_button get() = findViewById<LinearLayout>(R.id.find_button)!!
    private val ra_authentication get() = findViewById<RelativeLayout>(R.id.ra_authentication)!!
    private val btn_create_group_and_disply_count get() = findViewById<Button>(R.id.btn_create_group_and_disply_count)!!

    override fun registerEventBus(): Boolean {
        return true
    }

    /**
     * If the mail list cache already holds entries, the list is built at once. Otherwise
     * ChatHelper is asked to load friends, and the rows are filled only when an ErrorInfo with
     * code 22 later reaches onEvent.
     */
    fun getData(start: Int, size: Int) {
        MailUtils.Companion.getMailUtils(appContext).getMailList(appContext).let {
            if (it.size > 0) {
                // 22：好友列表已加载
                onEvent(ErrorInfo(22))
            } else {
                ChatHelper.loadFriendsIfLogin(appContext)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the rows and ticks are rebuilt from the mail list each time the
        // screen comes back, for example from SearchFriendAct.
        getData(0, 0)
    }

    lateinit var nimUserInfo: ArrayList<NimUserInfo>
    lateinit var sessionID: String

    /**
     * Every ticked row, existing members and new picks alike; the adapter reads it to draw
     * checkmarks. Keys are positions in the sorted list.
     */
    val selectedUserSparseArray = SparseArray<QueryUserMode>()
    /**
     * Rows whose imUserId is already a team member; onItemClick ignores taps on these.
     */
    val matchedUserSparseArray = SparseArray<QueryUserMode>()
    /**
     * Only the rows the user picked, and only these are invited. After onEvent every key here is
     * also in selectedUserSparseArray.
     */
    private val newUserSparseArray = SparseArray<QueryUserMode>()

    private lateinit var adapter: AddContactAdapter
    private lateinit var addContactController: CallbackHolder

    override fun initView() {
        setTitleLayout(R.layout.simple_title_layout_detail)
        getTitleView()?.findViewById<TextView>(R.id.title_text)?.text =
            resources.getString(R.string.added_contact)
        setContentLayout(R.layout.activity_select_contacts)
        setGoBackView(close_act_button)

        val displayString = appContext?.resources?.getString(R.string.create_group_and_result)
        val addButton = btn_create_group_and_disply_count
        // No pick exists yet, so the format string receives zero; the count is the number of new
        // picks.
        addButton.text = String.format(displayString!!, newUserSparseArray.size())

        // A missing extra becomes the text "null" rather than an exception, because toString is
        // called on a nullable String.
        sessionID = intent.getStringExtra("sessionID").toString()
        // The team's current members; onEvent compares them by account to lock their rows.
        nimUserInfo = intent.getSerializableExtra("data") as ArrayList<NimUserInfo>

        adapter = AddContactAdapter(selectedUserSparseArray)
        recyclerView.layoutManager = LinearLayoutManager(appContext)
        recyclerView.adapter = adapter
        adapter.itemClickListener = this
        AppUtils.setSafeClickListener(find_button, this)
        AppUtils.setSafeClickListener(ra_authentication, this)
        AppUtils.setSafeClickListener(addButton, this)
        addContactController = CallbackHolder(this, this)
    }

    override fun statusBarView(): View? {
        return getTitleView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_create_group_and_disply_count -> {
                val accounts = ArrayList<String?>()
                for (index in 0 until newUserSparseArray.size()) {
                    accounts.add(newUserSparseArray.valueAt(index).imUserId)
                }
                // Accounts come from newUserSparseArray alone, so rows ticked only because they
                // are existing members are not sent again.
                val (teamId, accountList) = sessionID to accounts
                // Inside run the receiver is the CallbackHolder, so ContactListCallback gets the
                // controller, not the activity.
                addContactController.run {
                    NIMClient.getService(TeamService::class.java).addMembers(teamId, accountList)
                        .setCallback(ContactListCallback(this))
                }
            }
            R.id.find_button -> {
                startActivity(Intent(this, SearchFriendAct::class.java))
            }

            R.id.ra_authentication -> {
                if (!TextUtils.isEmpty("开发中...")) {
                    Handler(Looper.getMainLooper()).post(ToastRunnable(this, "开发中...", 0))
                }
            }
        }
    }

    override fun onItemClick(view: View, holder: BaseViewHolder<QueryUserMode>) {
        // A tap on a row whose user is an existing member returns early, so members cannot be
        // unticked. For example, with members at keys 0 and 5, tapping row 5 does nothing.
        for (index in 0 until matchedUserSparseArray.size()) {
            val select = matchedUserSparseArray.valueAt(index)
            val native = adapter.dataController.getItem(holder.dataPosition)

            if (native?.imUserId == select.imUserId) {
                return
            }
        }

        // Toggling is left to the controller. It receives the display array, the pick array, the
        // adapter and the tapped holder.
        addContactController.putSelectArray(
            selectedUserSparseArray,
            newUserSparseArray,
            adapter,
            holder
        )
    }

    override fun onPrepare() {
        // Redraws all rows so the checkmarks match the arrays.
        adapter.notifyDataSetChanged()
    }

    override fun onSuccess(data: List<String>?, message: String?, code: Int?) {
        // On success the team chat opens, this screen closes, and an ErrorInfo with code 25 is
        // broadcast on EventBus for other subscribers.
        ChatAct.startChat(this, sessionID, type = SessionTypeEnum.Team)
        finish()
        EventBus.getDefault().post(ErrorInfo(25))
    }

    override fun onException(exception: Throwable?) {
        if (!TextUtils.isEmpty("邀请好友异常")) {
            Handler(Looper.getMainLooper()).post(ToastRunnable(this, "邀请好友异常", 0))
        }
    }

    override fun onFailed(code: Int) {
        if (!TextUtils.isEmpty("邀请好友失败")) {
            Handler(Looper.getMainLooper()).post(ToastRunnable(this, "邀请好友失败", 0))
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: ErrorInfo) {
        // Only code 22 rebuilds the list; other ErrorInfo events are ignored.
        if (data.errorCode == 22) {
            val nimMailList = MailUtils.Companion.getMailUtils(appContext).getMailList(appContext)
            // The list is sorted in place before indexing, because the SparseArray keys below are
            // positions in this sorted order.
            Collections.sort(nimMailList, PinyinNameComparator())
            // Picks are saved by user, not by key, because a changed friend list can shift
            // positions. For example, a pick at key 3 moves to key 4 if a new friend sorts ahead
            // of it. Picks no longer in the list are dropped.
            val previousPicks = ArrayList<QueryUserMode>()
            for (i in 0 until newUserSparseArray.size()) {
                previousPicks.add(newUserSparseArray.valueAt(i))
            }
            selectedUserSparseArray.clear()
            matchedUserSparseArray.clear()
            newUserSparseArray.clear()
            nimMailList.forEachIndexed { index, item ->
                if (previousPicks.any { it.imUserId == item.imUserId }) {
                    selectedUserSparseArray.put(index, item)
                    newUserSparseArray.put(index, item)
                }
                // A previous pick that is also a member ends up in all three arrays.
                nimUserInfo.forEach fe@{
                    //判断是否已添加
                    if (item.imUserId == it.account) {
                        selectedUserSparseArray.put(index, item)
                        matchedUserSparseArray.put(index, item)
                    }
                }

            }
            // The adapter gets the sorted list, whose positions match the keys just written.
            adapter.dataController.setList(nimMailList)
        }
    }
}
