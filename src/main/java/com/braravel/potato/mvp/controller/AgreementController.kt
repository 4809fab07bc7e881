package com.braravel.potato.mvp.controller

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * A tick box before a statement with links. Tapping the row ticks or unticks it; the subclass
 * writes the statement with its links in the colour given.
 */
abstract class AgreementController(
    val context: Context,
    val textView: TextView,
    val image: ImageView,
    view: View,
) : View.OnClickListener {
    private var checked = false

    init {
        view.setOnClickListener(this)
    }

    abstract fun resetHintStr(color: Int)

    fun setChecked(checked: Boolean) {
        this.checked = checked
        image.isSelected = checked
    }

    fun isChecked(): Boolean = checked

    override fun onClick(v: View?) {
        setChecked(!checked)
    }
}
