/*
 * Lets the user choose up to three friend tags, add custom tags through a dialog, and return the
 * selection to the caller. initView seeds selectedTagList from the incoming "data" extra, gives
 * both lists to TagAdapter, and requests the label list with the user's sex through
 * FriendTagLoadHandler. Tags delivered to onStringPayload are appended to tagList. onTagClick
 * toggles entries in selectedTagList. The save button returns selectedTagList under "data" with
 * result code 1000. Each change to the lists is followed by notifyDataChanged so the flow layout
 * redraws.
 */
package com.braravel.potato.ui.activity.user

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.base.BaseApplication
import app.base.web.callback.LoadingView
import com.zhy.view.flowlayout.FlowLayout
import app.helper.ChatHelper
import app.net.ApiClient
import com.amap.api.location.AMapLocation as CityItem
import app.ui.adapter.TagAdapter
import app.ui.callback.coin.StringPayloadCallback
import app.ui.dialog2.TagDialog
import app.ui.observer.BaseActivity
import app.ui.user.handler.FriendTagLoadHandler
import app.user.login.UserUtils
import app.util2.AppUtils
import app.util2.ToastRunnable
import com.braravel.potato.R
import com.zhy.view.flowlayout.TagFlowLayout

class CreateFriendTagAct : BaseActivity(), View.OnClickListener, StringPayloadCallback,
    TagFlowLayout.OnTagClickListener, LoadingView {
    // 好友可选标签
    lateinit var tagList: ArrayList<String>

    //已选标签
    private lateinit var selectedTagList: ArrayList<String>

    //标签适配器
    lateinit var friendsTagAdapter: TagAdapter

    private var tagDialog: TagDialog? = null

    override fun initView() {
        // Both lists are created before the adapter is built from them, and the adapter receives
        // these same instances, so later add and remove calls on them show up after
        // notifyDataChanged.
        tagList = ArrayList<String>()
        selectedTagList = ArrayList<String>()

        setTitleLayout(R.layout.layout_other_title)
        titleView?.findViewById<TextView>(R.id.title_common_tv)?.text = "创建标签"
        findViewById<TextView>(R.id.save_button).text = "创建标签"
        findViewById<TextView>(R.id.save_button).setBackgroundColor(Color.WHITE)
        setContentLayout(R.layout.act_create_friend_tag)
        setGoBackView(findViewById(R.id.close_act_button))

        val themeColor = BaseApplication.appContext?.resources?.getColor(R.color.creatAccountThemeColor)
        findViewById<TextView>(R.id.tv_save_friend_tag)?.background =
            themeColor?.let { ChatHelper.buildStyle(it, 100f) }

        friendsTagAdapter = TagAdapter(tagList, selectedTagList)
        findViewById<TagFlowLayout>(R.id.ll_select_tag).adapter = friendsTagAdapter
        findViewById<TagFlowLayout>(R.id.ll_select_tag).setOnTagClickListener(this)

        AppUtils.setSafeClickListener(findViewById(R.id.tv_save_friend_tag), this)
        AppUtils.setSafeClickListener(findViewById(R.id.save_button), this)
        // Precondition: the starting intent must carry "data" as an ArrayList<String>. An empty
        // list leaves nothing preselected.
        var data = intent.getSerializableExtra("data") as ArrayList<String>
        if (data.isNotEmpty()) {
            selectedTagList.addAll(data)
        }

        var map = HashMap<String, String>()
        // The sex value is sent as a string; with no logged-in user it becomes "null".
        map["sex"] = UserUtils.getUserUtils(this).loginUser?.sex.toString()
        ApiClient.instance.get("https://image.server.example/potato/other/queryLabelList", map, FriendTagLoadHandler(this))
    }

    /**
     * Duplicate names are rejected by an exact string match against tagList, and the second
     * argument is ignored. For example, with tagList ["a","b"], the payload "a" only posts a
     * toast, while "c" is appended and the adapter refreshed.
     */
    override fun onStringPayload(v: String, item: CityItem?) {
        var value = v
        if (tagList.contains(value)) {
            if (!TextUtils.isEmpty("不可以重复创建标签")) {
                // The toast is posted to the main looper, so it is shown on the UI thread
                // whichever thread delivers the payload.
                Handler(Looper.getMainLooper()).post(
                    ToastRunnable(
                        this,
                        "不可以重复创建标签",
                        Toast.LENGTH_SHORT
                    )
                )
            }
        } else {
            tagList.add(value)
            friendsTagAdapter.notifyDataChanged()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.save_button -> {
                var intent = Intent()
                // The returned list replaces whatever the caller passed in, including tags it
                // preselected and the user then deselected.
                intent.putExtra("data", selectedTagList)
                setResult(1000, intent)
                finish()
            }

            R.id.tv_save_friend_tag -> {
                // The dialog is built once and reused on later clicks.
                if (tagDialog == null) {
                    tagDialog = TagDialog(this, this)
                }
                tagDialog?.show()
            }
        }
    }

    /**
     * Caps the selection at three but always allows deselecting. With selected [x,y,z], clicking
     * unselected w shows a toast and returns false, leaving the list unchanged. Clicking y removes
     * it, leaving two. The index i is used directly on tagList, so it must match the adapter's
     * positions.
     */
    override fun onTagClick(view: View?, i: Int, parent: FlowLayout?): Boolean {
        if (selectedTagList.size >= 3 && !selectedTagList.contains(tagList[i])) {
            if (!TextUtils.isEmpty("最多可以选三个好友标签")) {
                Handler(Looper.getMainLooper()).post(
                    ToastRunnable(
                        this,
                        "最多可以选三个好友标签",
                        Toast.LENGTH_SHORT
                    )
                )
            }
            return false
        }
        if (selectedTagList.contains(tagList[i])) {
            selectedTagList.remove(tagList[i])
        } else {
            selectedTagList.add(tagList[i])
        }
        friendsTagAdapter.notifyDataChanged()
        return true
    }

    override fun onResume() {
        super.onResume()
        reLoadData()
    }

    override fun registerEventBus(): Boolean = false

    override fun statusBarView(): View? = titleView

}
