/*
 * Offers a bottom wheel with two options for the user's onlyReceiveLocal setting. show selects the
 * stored value. On confirm, listener is told the chosen item, and a PUT is issued only when the
 * choice differs from the logged-in user's current value. The user, the new status and the context
 * go to OnlyReceiveLocalCallback, and the dialog closes.
 */
package app.ui.dialog2

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.net.ApiClient
import app.pay.result.OnlyReceiveLocalCallback
import app.ui.callback.coin.StringDetailCallback
import app.model.wheel.SimpleWheelItem
import app.ui.dialog.BaseDialog
import app.user.login.UserUtils
import app.util2.AppUtils
import com.alibaba.fastjson.JSONObject
import com.braravel.potato.R
import com.zyyoona7.wheel.WheelView

class LocalRangeDialog(context: Context, val listener: StringDetailCallback) : BaseDialog(context), View.OnClickListener {

    var pickView: WheelView<SimpleWheelItem>? = null

    override fun onClick(v: View?) {
        // Returns without dismissing when the wheel is missing or has no selection.
        val wheelItem = pickView?.selectedItemData ?: return
        listener.onDetail("MESSAGE_RANGE_SETTING_CITY", wheelItem)
        val status = wheelItem.index
        val user = UserUtils.getUserUtils(context).loginUser
        if (user != null) {
            // No request is made when no user is logged in or the value is unchanged. The listener
            // has already been called either way.
            if (user.onlyReceiveLocal != status) {
                val body = JSONObject()
                body["status"] = status
                ApiClient.instance.put("https://api.backend.example/app/userOperation/onlyReceiveLocalSet", body, OnlyReceiveLocalCallback(user, status, context))
            }
        }
        dismiss()
    }

    override fun show() {
        super.show()
        val loginUser = UserUtils.getUserUtils(context).loginUser
        // Only stored values 0 and 1 move the wheel; anything else, including no user, leaves the
        // current position.
        when (loginUser?.onlyReceiveLocal) {
            0 -> pickView?.setSelectedItemPosition(0, false, 0)
            1 -> pickView?.setSelectedItemPosition(1, false, 0)
        }
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWidthRatio(): Double {
        return 1.0
    }

    override fun getLayoutId(): Int {
        return R.layout.pick_view_layout
    }

    override fun initViews() {
        // Index 0 and 1 serve both as the status sent and as the wheel position that show selects.
        val list: MutableList<SimpleWheelItem> = ArrayList()
        list.add(SimpleWheelItem(0,"不限"))
        list.add(SimpleWheelItem(1,"仅本地域"))
        pickView = findViewById(R.id.pick_view)
        pickView?.setData(list)
        val sureButton = findViewById<TextView>(R.id.sure_button)
        AppUtils.setSafeClickListener(sureButton, this)
    }

}
