/*
 * Lays out a grid of album thumbnails for a list of AlbumMode items. A single item gets one view
 * sized from its own width and height within a 100dp limit. Two or four items use two columns, any
 * other count uses three, and cells are squares sized from the screen width minus this view's
 * padding. Space views separate cells within a row and rows from each other. Each cell loads its
 * thumbnail, or a cover for type 2, and gets a PhotoClickListener carrying this view and the
 * cell's index.
 */
package com.braravel.potato.view.multi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import app.helper.ChatHelper
import app.util2.AppUtils
import app.view.media.PhotoClickListener
import com.braravel.potato.R
import com.braravel.potato.mvp.mode.tool.AlbumMode

class DynamicView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private var spacing: Int = 0 // 间隔
    private var contentWidth = 0

    val albumList = mutableListOf<AlbumMode>()

    init {
        orientation = VERTICAL
        // 借助 TypedArray 实现属性获取
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DynamicView)
        spacing = typedArray.getDimensionPixelOffset(
            0,
            (5 * context.resources.displayMetrics.density + 0.5f).toInt()
        )
        typedArray.recycle()
    }

    fun setData(items: List<AlbumMode>) {
        albumList.clear()
        albumList.addAll(items)
        // Uses the display width, not this view's measured width, so cell sizes assume the view
        // spans the screen apart from its own padding.
        contentWidth = context.resources.displayMetrics.widthPixels - paddingLeft - paddingRight
        removeAllViews()
        if (items.size == 1) {
            val photoMode: AlbumMode = items[0]
            val itemView: View = LayoutInflater.from(context).inflate(R.layout.item_album, null)
            addView(itemView)
            // 100dp in pixels; at density 2.0 this is 200.
            val radius = context?.let { (it.resources.displayMetrics.density * 100 + 0.5f).toInt().toFloat() } ?: 0f
            var maxSide: Float = radius
            // A missing or non-positive width or height falls back to the limit.
            val newWidth = photoMode.w.takeIf { it != null && it.toInt() > 0 }?.toFloat() ?: maxSide
            var newHeight = photoMode.h.takeIf { it != null && it.toInt() > 0 }?.toFloat() ?: maxSide
            // 宽度超过最大边长时按比例缩放高度
            if (newWidth > maxSide) {
                newHeight = photoMode.h.takeIf { it != null && it.toInt() > 0 }
                    ?.let { it.toFloat() * maxSide / photoMode.w!!.toFloat() } ?: maxSide
            } else {
                maxSide = newWidth
            }
            val layoutParams = LayoutParams(maxSide.toInt(), newHeight.toInt())
            itemView.layoutParams = layoutParams
            bindItem(photoMode, itemView, 0)
            return
        }
        for (i in items.indices) {
            val photoMode: AlbumMode = items[i]
            // For example, 3 items give one row of three, and 5 items give a row of three and a
            // row of two.
            val columns = if (items.size == 2 || items.size == 4) 2 else 3
            var rowLayout: LinearLayout? = null
            if (childCount <= 0) {
                rowLayout = LinearLayout(context)
                addView(rowLayout)
            } else {
                rowLayout = getChildAt(childCount - 1) as LinearLayout
                val itemCount = rowLayout.childCount
                // A full row holds columns cells plus columns-1 spacers, so a three-column row is
                // full at 5 children.
                val count = columns * 2 - 1
                if (itemCount >= count) {
                    rowLayout = LinearLayout(context)
                    // A vertical spacer goes between rows, before the new row is added.
                    addSpacer(this, false)
                    addView(rowLayout)
                }
            }
            rowLayout.layoutParams = LayoutParams(-1, -2)
            val itemView: View = LayoutInflater.from(context).inflate(R.layout.item_album, null)
            // A horizontal spacer precedes every cell except the first in its row.
            if (rowLayout.childCount >= 1) {
                addSpacer(rowLayout, true)
            }
            rowLayout.addView(itemView)
            // With contentWidth 1080, spacing 15 and 3 columns, each cell is (1080 - 30) / 3 =
            // 350px square.
            itemView.layoutParams =
                LayoutParams(
                    (contentWidth - (columns - 1) * spacing) / columns,
                    (contentWidth - (columns - 1) * spacing) / columns
                )
            bindItem(photoMode, itemView, i)
        }
    }

    /**
     * 添加占位符
     */
    private fun addSpacer(layout: LinearLayout, isHorizontal: Boolean) {
        val space = Space(context)
        val lp = if (isHorizontal) {
            LayoutParams(spacing, -2) // 宽度为间隔
        } else {
            LayoutParams(-2, spacing) // 高度为间隔
        }
        space.layoutParams = lp
        layout.addView(space)
    }

    /**
     * 绑定图片
     */
    private fun bindItem(
        photoMode: AlbumMode,
        itemView: View,
        index: Int
    ) {
        val bigImg = itemView.findViewById<ImageView>(R.id.imgView)
        val coverImg: View = itemView.findViewById(R.id.flV)!!
        ChatHelper.loadRoundedAvatarSafe(photoMode.smallPath, 5, bigImg)
        // Type 2 items show the cover overlay and use the cover image; all other types, including
        // null, hide it and use smallPath.
        if (photoMode.type == null || photoMode.type != 2) {
            coverImg.visibility = View.GONE
            ChatHelper.loadRoundedAvatarSafe(photoMode.smallPath, 5, bigImg)
        } else {
            coverImg.visibility = View.VISIBLE
            ChatHelper.loadRoundedAvatarSafe(photoMode.cover, 5, bigImg)
        }
        // The full-size image at path is preloaded so that it is ready when the cell is opened.
        ChatHelper.preloadImage(photoMode.path)
        AppUtils.setSafeClickListener(itemView, PhotoClickListener(this, index))
    }
}
