/*
 * Lets the user choose, on a bottom wheel, one of five onlyReceive options for the user's message
 * range. initViews fills the wheel with items whose indices match their positions. show moves it
 * to the stored onlyReceive value. On confirm, listener is told the item, and a POST is made only
 * when the choice differs from the logged-in user's value. The user, the new status and the
 * context go to OnlyReceiveCallback, and the dialog closes.
 */
package app.ui.dialog2

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.net.ApiClient
import app.pay.result.OnlyReceiveCallback
import app.ui.callback.coin.StringDetailCallback
import app.model.wheel.SimpleWheelItem
import app.ui.dialog.BaseDialog
import app.user.login.UserUtils
import app.util2.AppUtils
import com.alibaba.fastjson.JSONObject
import com.braravel.potato.R
import com.zyyoona7.wheel.WheelView

class ReceiveRangeDialog(context: Context, val listener: StringDetailCallback) : BaseDialog(context), View.OnClickListener {
    var pickView: WheelView<SimpleWheelItem>? = null

    override fun onClick(v: View?) {
        // With no wheel or no selection the click is ignored and the dialog stays open.
        val wheelItem = pickView?.selectedItemData ?: return
        listener.onDetail("MESSAGE_RANGE_SETTING", wheelItem)
        val status = wheelItem.index
        val user = UserUtils.getUserUtils(context).loginUser
        if (user != null) {
            // The comparison is against the cached user, so re-picking the current value, or
            // having no logged-in user, sends nothing. The dialog still closes.
            if (user.onlyReceive != status) {
                val body = JSONObject()
                // The field is named onlyReceive here, while the other range dialogs send their
                // value under status or a field of their own.
                body.put("onlyReceive", status)
                ApiClient.instance.post("https://api.backend.example/app/userOperation/onlyReceiveSet", body, null, OnlyReceiveCallback(user, status, context), false)
            }
        }
        dismiss()
    }

    override fun show() {
        super.show()
        val loginUser = UserUtils.getUserUtils(context).loginUser
        // Stored values 0 to 4 map one-to-one to wheel positions. Other values leave the wheel at
        // its current item.
        when (loginUser?.onlyReceive) {
            0 -> pickView?.setSelectedItemPosition(0, false, 0)
            1 -> pickView?.setSelectedItemPosition(1, false, 0)
            2 -> pickView?.setSelectedItemPosition(2, false, 0)
            3 -> pickView?.setSelectedItemPosition(3, false, 0)
            4 -> pickView?.setSelectedItemPosition(4, false, 0)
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
        // Order matters: each item's index is its position, which both show and the stored value
        // rely on.
        val list: MutableList<SimpleWheelItem> = ArrayList()
        list.add(SimpleWheelItem(0,"不限"))
        list.add(SimpleWheelItem(1,"好友"))
        list.add(SimpleWheelItem(2,"真人认证"))
        list.add(SimpleWheelItem(3,"颜值认证"))
        list.add(SimpleWheelItem(4,"VIP用户"))
        pickView = findViewById(R.id.pick_view)
        pickView?.setData(list)
        val sureButton = findViewById<TextView>(R.id.sure_button)
        AppUtils.setSafeClickListener(sureButton, this)
    }

}
