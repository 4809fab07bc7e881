/*
 * Shows a bottom dialog with two linked wheels: the first lists the common cities from the shared
 * AddressHolder, and the second lists the children of whichever entry the first wheel shows.
 * initViews fills the first wheel and listens to it, then preselects the pair whose child id
 * equals the logged-in user's area code. Save hands the second wheel's AddressBean to callback,
 * and either button dismisses.
 */
package app.ui.dialog2

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.net.AddressHolder
import app.ui.dialog.BaseDialog
import app.user.login.UserUtils
import app.util2.AppUtils
import com.braravel.potato.R
import com.braravel.potato.mvp.mode.tool.AddressBean
import com.zyyoona7.wheel.WheelView

class AddressPickerDialog(context: Context, val callback: Function1<AddressBean, Unit>) : BaseDialog(context), View.OnClickListener, WheelView.OnItemSelectedListener<AddressBean> {

    override fun onItemSelected(wheelView: WheelView<AddressBean>?, data: AddressBean?, position: Int) {
        // Refills the second wheel when the first settles on an entry with children; an entry
        // whose child is null leaves the second wheel unchanged.
        if (data?.child != null) {
            val childWheelView = findViewById<WheelView<AddressBean>>(R.id.city_child_view)
            childWheelView.setData(data.child)
        }
    }

    override fun initViews() {
        val wheelView = findViewById<WheelView<AddressBean>>(R.id.city_view)
        val childWheelView = findViewById<WheelView<AddressBean>>(R.id.city_child_view)
        // Creates the shared holder on first use, so the !! on the next line has an instance.
        if (AddressHolder.instance == null) AddressHolder.instance = AddressHolder()
        val commonCities = AddressHolder.instance!!.commonCities
        wheelView.setData(commonCities)
        wheelView.setOnItemSelectedListener(this)
        // Falls back to a fixed code when no user is logged in or the user's areaCode is null.
        val areaCode = UserUtils.getUserUtils(context).loginUser?.areaCode ?: "110100"

        val cancelButton = findViewById<ImageView>(R.id.cancel)
        val sureButton = findViewById<TextView>(R.id.save_button)
        AppUtils.setSafeClickListener(cancelButton, this)
        AppUtils.setSafeClickListener(sureButton, this)
        // preselect the province and city that match the user's area code
        var wheelIndex = -1
        var index = 0
        // index counts outer entries and itemIndex2 counts children, and both positions are kept
        // on the first match. For example, a match at the third child of the second entry gives
        // wheelIndex 1 and itemIndex 2. If nothing matches, neither wheel is moved and the second
        // wheel gets no data here.
        for (bean in commonCities) {
            var itemIndex = -1
            var itemIndex2 = 0
            for (item in bean.child) {
                if (item.id == areaCode) {
                    itemIndex = itemIndex2
                    wheelIndex = index
                    break
                }
                itemIndex2++
            }
            if (itemIndex != -1) {
                wheelView.setSelectedItemPosition(wheelIndex, false, 0)
                // The second wheel must hold bean.child before itemIndex is applied, because that
                // position counts within this list.
                childWheelView.setData(bean.child)
                childWheelView.setSelectedItemPosition(itemIndex, false, 0)
                break
            }
            index++
        }
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWidthRatio(): Double {
        return 1.0
    }

    override fun getLayoutId(): Int {
        return R.layout.address_pick_layout
    }

    override fun onClick(v: View?) {
        dismiss()
        if (v != null) {
            if (v.id == R.id.save_button) {
                val childWheelView = findViewById<WheelView<AddressBean>>(R.id.city_child_view)
                // Nothing is passed to callback when the second wheel has no selected item, but
                // the dialog is already dismissed.
                val item = childWheelView.selectedItemData ?: return
                callback.invoke(item)
            }
        }
    }

}
