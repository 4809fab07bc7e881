/*
 * Draws a centered row of dot images that mark the current item of a horizontally scrolling
 * RecyclerView. Dot sizes, margin and drawables are read from IndicatorView attributes once, at
 * construction. setNumber builds one ImageView per item, all unselected. scrollListener, once the
 * caller adds it to the RecyclerView, re-marks the dot matching the last fully visible item
 * whenever the scroll state changes.
 */
package com.braravel.potato.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braravel.potato.R

/**
 * 自定义指示器
 */

class IndicatorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var selectedResId: Int = R.drawable.selector_circle_point//选中的图片资源id
    var unselectedResId: Int = R.drawable.selector_circle_point//未选中的图片资源id
    val scrollListener: RecyclerView.OnScrollListener = ScrollListener()

    var itemWidth = 0
    var itemHeight = 0
    var itemMargin = 0

    init {
        gravity = Gravity.CENTER

        // Styleable entries are read by index; the unselected drawable falls back to whichever
        // selected drawable was resolved.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView)
        selectedResId = typedArray.getResourceId(3, R.drawable.selector_circle_point)
        unselectedResId = typedArray.getResourceId(4, selectedResId)
        // Defaults convert dp to px with rounding; at density 3.0 they give a 30px width, 9px
        // height and 15px margin.
        itemWidth = typedArray.getDimensionPixelOffset(
            2, (10 * context.resources.displayMetrics.density + 0.5f).toInt()
        )
        itemHeight = typedArray.getDimensionPixelOffset(
            0, (3 * context.resources.displayMetrics.density + 0.5f).toInt()
        )
        itemMargin = typedArray.getDimensionPixelOffset(
            1, (5 * context.resources.displayMetrics.density + 0.5f).toInt()
        )
        typedArray.recycle()

    }

    /**
     *设置指示器的数量
     */
    fun setNumber(number: Int) {
        removeAllViews()
        // With one item or none the indicator is hidden and keeps no children, so scroll updates
        // then do nothing.
        if (number > 1) {
            visibility = VISIBLE
            for (i in 0 until number) {
                val imageView = ImageView(context)
                val params = LayoutParams(itemWidth, itemHeight) // 设置子View的宽高

                // Only a left margin is set, so the first dot is also shifted by itemMargin.
                params.setMargins(itemMargin, 0, 0, 0) // 设置子View的左边距

                imageView.layoutParams = params
                imageView.setImageResource(unselectedResId) // 设置未处于焦点状态
                addView(imageView)
            }
        } else {
            visibility = GONE
        }
    }

    private inner class ScrollListener : RecyclerView.OnScrollListener() {
        /**
         * Runs on scroll state changes, such as the list settling, and not on every scrolled
         * pixel.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val layoutManager = recyclerView.layoutManager
            if (layoutManager != null && layoutManager is LinearLayoutManager) {
                // 获取当前列表中的最后一个完全可见Item的索引
                val currentIndex = layoutManager.findLastCompletelyVisibleItemPosition()
                for (i in 0 until getChildCount()) {
                    // The cast relies on setNumber having added only ImageViews.
                    val imageView = getChildAt(i) as ImageView
                    // 设置焦点状态
                    imageView.setImageResource(if (i == currentIndex) selectedResId else unselectedResId)
                }
            }

        }
    }
}
