/*
 * Lets the user pick one of four options for the infoNeedApply setting on a bottom wheel.
 * initViews builds the fixed list and wires the sure button. show moves the wheel to the user's
 * stored value. onClick reports the choice to listener, sends it with a PUT and closes.
 */
package app.ui.dialog2

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.net.ApiClient
import app.pay.result.InfoNeedApplyCallback
import app.ui.callback.coin.StringDetailCallback
import app.model.wheel.SimpleWheelItem
import app.ui.dialog.BaseDialog
import app.user.login.UserUtils
import app.util2.AppUtils
import com.alibaba.fastjson.JSONObject
import com.braravel.potato.R
import com.zyyoona7.wheel.WheelView

class InfoVisibleDialog(context: Context, val listener: StringDetailCallback) : BaseDialog(context), View.OnClickListener {
    var pickView: WheelView<SimpleWheelItem>? = null
    override fun onClick(v: View?) {
        // With no wheel or no selection the method returns early, so the dialog stays open and
        // nothing is sent.
        val select = pickView?.selectedItemData ?: return
        listener.onDetail("INFO_STATUS_SETTING", select)
        val index = select.index
        val body = JSONObject()
        // The index is sent as its decimal string, so index 2 becomes "2". The request goes out on
        // every confirm, whether or not the value changed.
        body["status"] = index.toString()
        ApiClient.instance.put("https://api.backend.example/app/userOperation/infoNeedApplySet", body, InfoNeedApplyCallback(index))
        dismiss()
    }

    override fun show() {
        super.show()
        val loginUser = UserUtils.getUserUtils(context).loginUser
        // Stored values 0 to 3 equal the list positions built in initViews. Any other value, or no
        // logged-in user, leaves the wheel where it is.
        when (loginUser?.infoNeedApply) {
            0 -> pickView?.setSelectedItemPosition(0, false, 0)
            1 -> pickView?.setSelectedItemPosition(1, false, 0)
            2 -> pickView?.setSelectedItemPosition(2, false, 0)
            3 -> pickView?.setSelectedItemPosition(3, false, 0)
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
        // Each item's index is both the value sent to the server and its position in this list.
        val list: MutableList<SimpleWheelItem> = ArrayList()
        list.add(SimpleWheelItem(0,"不限"))
        list.add(SimpleWheelItem(1,"需要申请"))
        list.add(SimpleWheelItem(2,"朋友可见"))
        list.add(SimpleWheelItem(3,"VIP可见"))
        pickView = findViewById(R.id.pick_view)
        pickView?.setData(list)
        val sureButton = findViewById<TextView>(R.id.sure_button)
        AppUtils.setSafeClickListener(sureButton, this)
    }

}
