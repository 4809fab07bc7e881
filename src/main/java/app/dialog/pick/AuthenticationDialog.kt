/*
 * Bottom-anchored, full-width wheel picker with two fixed options, ids 0 and 1. It preselects the
 * option whose id equals selectedType. Pressing submit dismisses the dialog and passes the wheel's
 * current item to listener.
 */
package app.dialog.pick

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.ui.callback2.ItemCallback
import app.ui.dialog.BaseDialog
import app.util2.AppUtils
import com.braravel.potato.R
import app.model.event.WheelItem as Authentication
import com.zyyoona7.wheel.WheelView

class AuthenticationDialog(context: Context, @JvmField val selectedType: Int, @JvmField val listener: ItemCallback) : BaseDialog(context), View.OnClickListener {

    @JvmField
    var wheelView: WheelView<Authentication>? = null

    override fun getWidthRatio(): Double {

        return 1.0
    }

    override fun getLayoutId(): Int {
        return 2131492984
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initViews() {
        var serviceItems: MutableList<Authentication> = ArrayList()
        serviceItems.add(Authentication(0, "不限"))
        serviceItems.add(Authentication(1, "真人认证"))

        wheelView = findViewById<View>(R.id.pick_view) as WheelView<Authentication>

        wheelView?.setData(serviceItems)


        // The wheel position is set only when an option's id matches. A selectedType of 5, for
        // example, matches nothing, so the wheel keeps its default position.
        for ((i, value) in serviceItems.withIndex()) {
            if (value.id == selectedType) {
                wheelView?.setSelectedItemPosition(i)
                break
            }
        }

        val btnSubmit: TextView = findViewById(R.id.submit_button)
        AppUtils.setSafeClickListener(btnSubmit, this)
    }

    override fun onClick(v: View?) {
        dismiss()
        // Sends whatever item the wheel currently shows. If wheelView was never assigned, the
        // callback receives null.
        listener.onItemSelected(wheelView?.selectedItemData)
    }

}
