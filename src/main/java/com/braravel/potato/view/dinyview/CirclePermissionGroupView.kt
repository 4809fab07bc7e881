/*
 * Acts as a vertical single-choice group over its CirclePermissionView children, which are
 * collected after inflation and wired to onClick. Selecting one, by click or by setChecked, shows
 * that child's radio image, hides the others and reports its id and title text to the
 * PermissionGroupListener. Each child must hold a ViewGroup at index 0 whose child 0 is the title
 * TextView and child 1 the radio image.
 */
package com.braravel.potato.view.dinyview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util2.AppUtils
import user.callback.PermissionGroupListener

/**
 * 自定义权限组选择的页面，用于单选
 */
class CirclePermissionGroupView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), View.OnClickListener {
    private var permissionViews = mutableListOf<CirclePermissionView>()
    private var listener: PermissionGroupListener? = null

    init {
        orientation = VERTICAL
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 0) {
            // The range includes childCount itself; getChildAt returns null there, which the
            // is-check skips.
            for (i in 0..childCount) {
                val childView = getChildAt(i)
                if (childView is CirclePermissionView) {
                    // Clicks on each collected child are routed to this view's onClick.
                    AppUtils.setSafeClickListener(childView, this)
                    permissionViews.add(childView)
                }
            }
        }
    }

    /**
     * 单选框效果
     */
    fun setChecked(checkedId: Int?) {
        // The childCount guard only skips work on an empty group; the loop itself walks the views
        // collected in onFinishInflate.
        if (childCount > 0) {
            permissionViews.forEach { v ->
                val linearLayout = v.getChildAt(0) as ViewGroup
                val radioBox = linearLayout.getChildAt(1) as ImageView
                val titleView = linearLayout.getChildAt(0) as TextView
                val text = titleView.text
                val id = v.id

                // A null checkedId, or an id that matches no child, hides every radio image and
                // notifies nobody.
                if (checkedId != null && checkedId == id) {
                    radioBox.visibility = VISIBLE
                    // 选中时调用接口回调
                    if (radioBox.visibility == VISIBLE) {
                        listener?.onPermissionGroupSelected(this@CirclePermissionGroupView, v.id,text.toString())
                    }
                } else {
                    radioBox.visibility = INVISIBLE
                }
            }
        }
    }

    /**
     * 点击监听
     */
    override fun onClick(v: View?) {
        // Every child is updated on each click, so the clicked one ends up as the only visible
        // radio image.
        permissionViews.forEach { circlePermissionView ->
            val linearLayout = circlePermissionView.getChildAt(0) as ViewGroup
            val radioBox = linearLayout.getChildAt(1)
            val titleView = linearLayout.getChildAt(0) as TextView
            val text = titleView.text
            //v本身被选中
            if (v != null && v.id == circlePermissionView.id) {
                radioBox.visibility = VISIBLE
                listener?.onPermissionGroupSelected(
                    this@CirclePermissionGroupView,
                    circlePermissionView.id, text.toString()
                )
            } else {
                radioBox.visibility = INVISIBLE
            }
        }
    }

    /**
     * Passing null stops notifications; the listener must be set before setChecked for an initial
     * selection to be reported.
     */
    fun setOnCheckedChangeListener(listener: PermissionGroupListener?) {
        this.listener = listener
    }

}
