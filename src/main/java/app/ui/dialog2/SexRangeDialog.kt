/*
 * Offers a bottom wheel with three options for the user's onlyReceiveSex setting. show positions
 * the wheel on the stored value. On confirm, listener receives the chosen item, and a PUT is sent
 * only if the choice differs from the logged-in user's current value. The user, the new status and
 * the context go to OnlyReceiveSexCallback, and the dialog closes.
 */
package app.ui.dialog2

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.net.ApiClient
import app.pay.result.OnlyReceiveSexCallback
import app.ui.callback.coin.StringDetailCallback
import app.model.wheel.SimpleWheelItem
import app.ui.dialog.BaseDialog
import app.user.login.UserUtils
import app.util2.AppUtils
import com.alibaba.fastjson.JSONObject
import com.braravel.potato.R
import com.zyyoona7.wheel.WheelView

class SexRangeDialog(context: Context, val listener: StringDetailCallback) : BaseDialog(context), View.OnClickListener {
    var pickView: WheelView<SimpleWheelItem>? = null

    override fun onClick(v: View?) {
        // Returns early, leaving the dialog open, when the wheel is missing or nothing is
        // selected.
        val wheelItem = pickView?.selectedItemData ?: return
        listener.onDetail("MESSAGE_RANGE_SETTING_SEX", wheelItem)
        val status = wheelItem.index
        val user = UserUtils.getUserUtils(context).loginUser
        if (user != null) {
            // For example, a user stored with 1 who confirms position 1 triggers no request.
            // Confirming 2 sends 2.
            if (user.onlyReceiveSex != status) {
                val body = JSONObject()
                body["onlyReceiveSex"] = status
                ApiClient.instance.put("https://api.backend.example/app/userOperation/onlyReceiveSexSet", body, OnlyReceiveSexCallback(user, status, context))
            }
        }
        dismiss()
    }

    override fun show() {
        super.show()
        val loginUser = UserUtils.getUserUtils(context).loginUser
        // Values 0 to 2 equal the positions built in initViews. Any other value, or a null user,
        // leaves the wheel unchanged.
        when (loginUser?.onlyReceiveSex) {
            0 -> pickView?.setSelectedItemPosition(0, false, 0)
            1 -> pickView?.setSelectedItemPosition(1, false, 0)
            2 -> pickView?.setSelectedItemPosition(2, false, 0)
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
        // Each item's index doubles as the stored setting value and its position in this list.
        val list: MutableList<SimpleWheelItem> = ArrayList()
        list.add(SimpleWheelItem(0,"不限"))
        list.add(SimpleWheelItem(1,"仅男性"))
        list.add(SimpleWheelItem(2,"仅女性"))
        pickView = findViewById(R.id.pick_view)
        pickView?.setData(list)
        val sureButton = findViewById<TextView>(R.id.sure_button)
        AppUtils.setSafeClickListener(sureButton, this)
    }

}
