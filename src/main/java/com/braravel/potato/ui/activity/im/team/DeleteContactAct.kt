/*
 * Shows the team's current members, passed in the "data" extra, and lets the user tick some. The
 * ticked accounts are removed from the team named by the "sessionID" extra through
 * TeamService.removeMembers. Ticks live in one SparseArray that is shared with the adapter and
 * toggled by SelectContactHolder, and onPrepare refreshes the counter button and the rows. The
 * removal result arrives in the ListCallback methods; success shows a toast, opens the team chat
 * and finishes.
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
import app.ui.contact.adapter.NimUserAdapter
import app.team.detail.SelectContactHolder
import app.team.detail.VoidCallback
import app.model.event.ErrorInfo
import app.ui.chat.async.ListCallback
import app.ui.observer.BaseActivity
import app.adapter.base.BaseViewHolder
import app.adapter.listener.ItemClickListener
import app.base.BaseApplication.appContext
import app.util2.ToastRunnable
import app.util2.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

/**
 * 删除联系人
 */

class DeleteContactAct : BaseActivity(),
    View.OnClickListener,
    ItemClickListener<NimUserInfo>,
    ListCallback<Void> {

    // The layout's views, looked up on each use as the synthetic accessors did.
    private val close_act_button get() = findViewById<ImageView>(R.id.close_act_button)!!
    private val recyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
    private val find_button get() = findViewById<LinearLayout>(R.id.find_button)!!
    private val ra_authentication get() = findViewById<RelativeLayout>(R.id.ra_authentication)!!
    private val btn_create_group_and_disply_count get() = findViewById<Button>(R.id.btn_create_group_and_disply_count)!!

    lateinit var nimUserInfo: ArrayList<NimUserInfo>
    lateinit var sessionID: String

    /**
     * Ticked members. The adapter reads it for checkmarks and onClick reads it for the accounts to
     * remove. Nothing here clears it, so ticks survive the list reload on resume.
     */
    private val selectedUserSparseArray = SparseArray<NimUserInfo>()
    private lateinit var adapter: NimUserAdapter
    private lateinit var deleteContactController: SelectContactHolder

    override fun registerEventBus(): Boolean {
        return true
    }

    /**
     * Loads nothing: it calls onEvent directly, which only resets the rows to the intent's member
     * list.
     */
    fun getData(start: Int, size: Int) {
        // 22：好友列表已加载
        this.onEvent(ErrorInfo(22))
    }

    override fun onResume() {
        super.onResume()
        // Each resume resets the rows to the member list from the intent.
        getData(0, 0)
    }

    override fun initView() {
        setTitleLayout(R.layout.simple_title_layout_detail)
        getTitleView()?.findViewById<TextView>(R.id.title_text)?.text =
            resources.getString(R.string.added_contact)
        setContentLayout(R.layout.activity_select_contacts)
        setGoBackView(close_act_button)

        // Must follow setContentLayout, because the button is looked up in the inflated layout;
        // the count shown here is zero.
        updateCountButton()

        sessionID = intent.getStringExtra("sessionID").toString()
        // The members offered for removal, read once from the intent.
        nimUserInfo = intent.getSerializableExtra("data") as ArrayList<NimUserInfo>

        // The adapter and the controller share selectedUserSparseArray, so a toggle shows after
        // the next notify.
        adapter = NimUserAdapter(selectedUserSparseArray)
        recyclerView.layoutManager = LinearLayoutManager(appContext)
        recyclerView.adapter = adapter
        adapter.itemClickListener = this
        AppUtils.setSafeClickListener(find_button, this)
        AppUtils.setSafeClickListener(ra_authentication, this)
        val addButton = btn_create_group_and_disply_count
        AppUtils.setSafeClickListener(addButton, this)
        deleteContactController = SelectContactHolder(this, this)
    }
    override fun statusBarView(): View? {
        return getTitleView()
    }

    override fun onItemClick(view: View, holder: BaseViewHolder<NimUserInfo>) {
        // Every row can be toggled; no member is locked here.
        deleteContactController.putSelectArray(selectedUserSparseArray, adapter, holder)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_create_group_and_disply_count -> {
                val accounts = ArrayList<String>()
                for (index in 0 until selectedUserSparseArray.size()) {
                    accounts.add(selectedUserSparseArray.valueAt(index).account)
                }
                val data = Pair(sessionID, accounts)
                // With nothing ticked, a toast asks for a selection and no request is sent.
                if (data.second.isEmpty()) {
                    // If appContext is null the toast is skipped, but the early return still
                    // happens.
                    appContext?.let {
                        if (!TextUtils.isEmpty("请选择联系人")) {
                            Handler(Looper.getMainLooper()).post(ToastRunnable(it, "请选择联系人", 0))
                        }
                    }
                    return
                }
                // Within run, this is the SelectContactHolder, which is what VoidCallback
                // receives.
                deleteContactController.run {
                    val teamId = data.first
                    val account = data.second
                    NIMClient.getService(TeamService::class.java).removeMembers(teamId, account)
                        .setCallback(VoidCallback(this))
                }
            }
            R.id.find_button -> {
                startActivity(Intent(this, SearchFriendAct::class.java))
            }
        }
    }


    /**
     * Fills the format string with the current tick count; for example, two ticked members give
     * the number 2. The !! throws if the string cannot be read.
     */
    fun updateCountButton() {
        val displayString = appContext?.resources?.getString(R.string.delete_contact)
        val addButton = btn_create_group_and_disply_count
        addButton.text = String.format(displayString!!, selectedUserSparseArray.size())
    }

    override fun onPrepare() {
        // Refreshes the counter first and then the rows, so both show the same selection.
        updateCountButton()
        adapter.notifyDataSetChanged()
    }

    /**
     * On success: a toast, then the team chat, then finish, and finally an ErrorInfo with code 25
     * for other EventBus subscribers.
     */
    override fun onSuccess(data: Void?, message: String?, code: Int?) {
        if (!TextUtils.isEmpty("移除好友成功")) {
            Handler(Looper.getMainLooper()).post(ToastRunnable(this, "移除好友成功", 0))
        }
        ChatAct.startChat(this, sessionID, type = SessionTypeEnum.Team)
        finish()
        EventBus.getDefault().post(ErrorInfo(25))
    }

    override fun onException(exception: Throwable?) {
        if (!TextUtils.isEmpty("移除好友异常")) {
            Handler(Looper.getMainLooper()).post(ToastRunnable(this, "移除好友异常", 0))
        }
    }

    override fun onFailed(code: Int) {
        if (!TextUtils.isEmpty("移除好友失败")) {
            Handler(Looper.getMainLooper()).post(ToastRunnable(this, "移除好友失败", 0))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: ErrorInfo) {
        // Handles every ErrorInfo regardless of its code, resetting the rows to nimUserInfo each
        // time.
        adapter.dataController.setList(nimUserInfo)
    }
}
