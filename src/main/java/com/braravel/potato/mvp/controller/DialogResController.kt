/*
 * Lets the user pick a resource of one numeric type from a wheel dialog and shows the choice in a
 * text view. A click checks the list that ResLists holds for that type. If it has entries the
 * dialog opens; otherwise ResourceLoader is asked to load that type, and its callback either opens
 * the dialog or posts a toast. The dialog is built once and reused, and a pick writes both the
 * item's content and the item itself into the text view.
 */
package com.braravel.potato.mvp.controller

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.util2.AppUtils
import app.base.web.callback.LoadingView
import app.dialog.WheelPickerDialog
import app.photo.unlock.ResourceLoader
import com.braravel.potato.mvp.mode.tool.ResMode
import app.mvp.tool.ResLists

/**
 * 资源选择（主题、职业等）：有资源时弹出选择框，没有时先请求资源
 *
 * @param type 资源类型
 */
class DialogResController(
    protected val context: Context,
    textView: TextView?,
    clickButton: View?,
    type: Int,
    listener: LoadingView,
) : View.OnClickListener {

    //对话框
    private var dialog: WheelPickerDialog? = null

    //从网络请求数据
    private var requester: ResourceLoader? = null

    //显示数据的文本
    private var textView: TextView? = null

    //规范化参数类型
    protected var type = 0

    init {
        this.type = type
        this.textView = textView
        if (clickButton != null) {
            AppUtils.setSafeClickListener(clickButton, this)
        }

        // Kotlin decides which actionTheme overload each callable reference means from the
        // parameter type it is passed to.
        requester = ResourceLoader(listener, ::actionTheme)
    }

    //资源请求完成
    private fun actionTheme(list: List<ResMode>) {
        // Only the size of the loaded list is checked here; the dialog's items still come from
        // ResLists.listByType.
        if (list.size > 0) {
            getThemeDialog().show()
        } else {
            // Posting to the main looper makes the toast run on the UI thread, whichever thread
            // delivers the result.
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, "资源不存在", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The dialog is created on first use and reused afterwards, so the item list and title are
     * read only once. The title is "choose theme" for type 1, "occupation" for type 2 and empty
     * for any other type.
     */
    private fun getThemeDialog(): WheelPickerDialog {
        if (dialog == null) {
            //对话框的标题
            val title = when (type) {
                1 -> "选择主题"
                2 -> "职业"
                else -> ""
            }
            dialog = WheelPickerDialog(
                context,
                ResLists.listByType(type),
                title,
                ::actionTheme
            )
        }
        return dialog!!
    }

    //选中后显示到文本
    private fun actionTheme(item: ResMode) {
        if (textView != null) {
            textView!!.text = item.content
        }
        if (textView != null) {
            textView!!.setTag(item)
        }
    }

    override fun onClick(v: View?) {
        val resList = ResLists.listByType(type)
        if (resList.size > 0) {
            getThemeDialog().show()
        } else {
            requester?.loadResources(true, type)
        }
    }
}
