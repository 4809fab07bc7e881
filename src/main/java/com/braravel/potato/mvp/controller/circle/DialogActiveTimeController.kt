/*
 * Offers a wheel dialog of five time-of-day slots, ids 1 to 5 for all day, morning, afternoon,
 * evening and early morning, on each click of the button. The dialog is created once in init with
 * the text view's context. A selection sets the text to the slot's content and the tag to the
 * ResMode.
 */
package com.braravel.potato.mvp.controller.circle

import android.view.View
import android.widget.TextView
import app.util2.AppUtils
import app.dialog.WheelPickerDialog
import com.braravel.potato.mvp.mode.tool.ResMode

class DialogActiveTimeController(private val textView: TextView, clickButton: View) :
    View.OnClickListener {
    private var dialog: WheelPickerDialog? = null

    init {
        //设置事件
        AppUtils.setSafeClickListener(clickButton, this)
        val list = ArrayList<ResMode>()
        list.add(ResMode(1, "全天"))
        list.add(ResMode(2, "上午"))
        list.add(ResMode(3, "下午"))
        list.add(ResMode(4, "晚上"))
        list.add(ResMode(5, "凌晨"))
        dialog = WheelPickerDialog(textView.context, list, "选择时间", ::setTimeDate)
    }

    //选中后显示到文本
    private fun setTimeDate(item: ResMode) {
        textView.text = item.content
        textView.tag = item
    }

    override fun onClick(v: View) {
        dialog?.show()
    }
}
