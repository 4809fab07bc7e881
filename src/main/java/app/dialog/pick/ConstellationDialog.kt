/*
 * Bottom-anchored, full-width wheel picker listing a no-limit entry followed by twelve zodiac sign
 * names. It preselects the entry equal to selectedValue. Pressing submit dismisses the dialog and
 * returns the chosen string through StringCallback.
 */
package app.dialog.pick

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.ui.callback2.StringCallback
import app.ui.dialog.BaseDialog
import app.util2.AppUtils
import com.braravel.potato.R
import com.zyyoona7.wheel.WheelView

class ConstellationDialog(context: Context, @JvmField val selectedValue: String?, @JvmField val listener: StringCallback) : BaseDialog(context), View.OnClickListener {
    @JvmField
    var wheelView: WheelView<String>? = null
    @JvmField
    val items = ArrayList<String>()

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getLayoutId(): Int {
        return 2131492994
    }

    override fun initViews() {
        val btnSubmit: TextView = findViewById(R.id.submit_button)
        AppUtils.setSafeClickListener(btnSubmit, this)
        wheelView = findViewById<View>(R.id.pick_view) as WheelView<String>
        // items is a field that is appended to and never cleared. Each run of initViews therefore
        // adds all thirteen entries again.
        items.add("不限")
        items.add("白羊座")
        items.add("金牛座")
        items.add("双子座")
        items.add("巨蟹座")
        items.add("狮子座")
        items.add("处女座")
        items.add("天秤座")
        items.add("天蝎座")
        items.add("射手座")
        items.add("摩羯座")
        items.add("水瓶座")
        items.add("双鱼座")
        wheelView?.setData(items)
        for ((i, value) in items.withIndex()) {
            // Matching is exact string equality. A null selectedValue, or a name not in the list,
            // leaves the wheel at its default position.
            if (value == selectedValue) {
                wheelView?.setSelectedItemPosition(i)
                break
            }
        }
    }

    override fun getWidthRatio(): Double {
        return 1.0
    }

    override fun onClick(v: View?) {
        dismiss()
        listener.onResult(wheelView?.selectedItemData)
    }
}
