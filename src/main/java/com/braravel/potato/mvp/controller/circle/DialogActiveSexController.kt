/*
 * Shows a fixed three-entry wheel dialog (all, male and female, with ids 0, 1 and 2) when the
 * button is clicked. The chosen entry's content is written to the text view, and the ResMode
 * itself is stored as the view's tag, where its id can be read back.
 */
package com.braravel.potato.mvp.controller.circle

import android.view.View
import android.widget.TextView
import app.util2.AppUtils
import app.dialog.WheelPickerDialog
import com.braravel.potato.mvp.mode.tool.ResMode

class DialogActiveSexController(private val textView: TextView, clickButton: View) :
    View.OnClickListener {
    private var dialog: WheelPickerDialog? = null


    init {
        //设置事件
        AppUtils.setSafeClickListener(clickButton, this)
        val list = ArrayList<ResMode>()
        list.add(ResMode(0, "全部"))
        list.add(ResMode(1, "男"))
        list.add(ResMode(2, "女"))

        dialog = WheelPickerDialog(textView.context, list, "选择对象", ::setTimeDate)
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
