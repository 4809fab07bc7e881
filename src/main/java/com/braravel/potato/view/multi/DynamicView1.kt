/*
 * Builds a selectable album grid from AlbumMode items. setData clears selectedList, rebuilds rows
 * of item_album1 cells and fills itemViews and burnTimes in item order, so index i in both matches
 * albumList[i]. bindItem loads each thumbnail, shows the self tag and burn label, and attaches an
 * AlbumItemClickListener holding the cell's checkbox, this view, the item and its index.
 * selectionListener, lastClickTime and lastPosition are never read in this class and are exposed
 * for outside callers. Cells share row width by weight at a fixed 110dp height, and a single item
 * gets a fixed 110dp square.
 */
package com.braravel.potato.view.multi

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import app.helper.ChatHelper
import app.ui.DensityUtils
import app.ui.callback.album.AlbumSelectCallback
import app.util2.AppUtils
import app.view.media.AlbumItemClickListener
import com.braravel.potato.R
import com.braravel.potato.mvp.mode.tool.AlbumMode

class DynamicView1(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private var spacing: Int = 0 // 间隔
    @JvmField var margin: Int = 0

    @JvmField val albumList = ArrayList<AlbumMode>()
    @JvmField val itemViews = mutableListOf<View>()
    @JvmField var selectedList = ArrayList<AlbumMode>()
    @JvmField var selectionListener: AlbumSelectCallback? = null

    @JvmField var lastClickTime: Long = 0L
    @JvmField var lastPosition = 0
    /**
     * Holds each item's burn value at the same index as albumList; it is rebuilt on every setData.
     */
    @JvmField var burnTimes = ArrayList<Int?>()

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

    fun bindItem(photoMode: AlbumMode, itemView: View, index: Int) {
        val bigImg: ImageView = itemView.findViewById(R.id.imgView)!!
        val coverImg: View = itemView.findViewById(R.id.flV)!!
        // These lookups assume the item_album1 layout; the non-null assertions throw if a view is
        // absent.
        val checkBox: CheckBox = itemView.findViewById(R.id.imgSelected)!!

        //回显
        ChatHelper.loadRoundedAvatarSafe(photoMode.smallPath, 5, bigImg)
        if (photoMode.type == null || photoMode.type != 2) {
            coverImg.visibility = View.GONE
            ChatHelper.loadRoundedAvatarSafe(photoMode.smallPath, 5, bigImg)
        } else {
            coverImg.visibility = View.VISIBLE
            ChatHelper.loadRoundedAvatarSafe(photoMode.cover, 5, bigImg)
        }
        ChatHelper.preloadImage(photoMode.path)
        val showMyTag: TextView = itemView.findViewById(R.id.showMyTag)!!
        // Only self == 1 shows the tag; null or any other value hides it.
        showMyTag.visibility = when (photoMode.self?.let { it == 1 } ?: false) {
            true ->
                View.VISIBLE//1
            else -> View.GONE
        }

        // 根据 burn 类型显示标签
        when (photoMode.burn) {
            // Burn values 1 and 2 show a label with an icon; any other value, including null,
            // hides the label.
            1 -> setBurnLabel(itemView, 2131624133, "阅后即焚")
            2 -> setBurnLabel(itemView, 2131624134, "红包照片")
            else -> setBurnLabel(itemView, null, null)
        }
        AppUtils.setSafeClickListener(itemView, AlbumItemClickListener(checkBox, this, photoMode, index))
    }

    fun setData(items: List<AlbumMode>) {
        albumList.clear()
        albumList.addAll(items)
        removeAllViews()
        itemViews.clear()
        selectedList.clear()
        burnTimes.clear()

        if (items.size == 1) {
            val photoMode: AlbumMode = items[0]
            val itemView: View = LayoutInflater.from(context).inflate(R.layout.item_album1, null)
            addView(itemView)//插入
            itemViews.add(itemView)//插入
            // 110dp in pixels; at density 3.0 this gives a 330px square.
            val fixedSize = context?.let { ctx ->
                val density = ctx.resources.displayMetrics.density
                (110 * density + 0.5f).toInt()
            } ?: 0
            val layoutParams = LayoutParams(fixedSize, fixedSize)
            itemView.layoutParams = layoutParams
            bindItem(photoMode, itemView, 0)
            // For a single item burnTimes is filled after binding, and the method returns before
            // the grid loop.
            burnTimes.add(items[0].burn)
            return
        }
        for (i in items.indices) {
            val photoMode: AlbumMode = items[i]
            burnTimes.add(items[i].burn)
            // Two or four items use two columns; any other count uses three.
            val columns = if (items.size == 2 || items.size == 4) 2 else 3

            var rowLayout: LinearLayout? = null
            if (childCount <= 0) {
                rowLayout = LinearLayout(context)
                addView(rowLayout)
            } else {
                rowLayout = getChildAt(childCount - 1) as LinearLayout
                val itemCount = rowLayout.childCount
                // A row holds columns cells plus columns-1 spacers, so a three-column row is full
                // at 5 children.
                val count = columns * 2 - 1
                if (itemCount >= count) {
                    rowLayout = LinearLayout(context)
                    // A vertical spacer separates rows and is added before the new row.
                    addSpacer(this, false)
                    addView(rowLayout)
                }
            }
            rowLayout.layoutParams = LayoutParams(-1, -2)
            val itemView: View = LayoutInflater.from(context).inflate(R.layout.item_album1, null)
            // A horizontal spacer precedes every cell except the first in its row.
            if (rowLayout.childCount >= 1) {
                addSpacer(rowLayout, true)
            }
            /*这里是水平权重布局weight（1）*/
            rowLayout.addView(itemView)
            itemViews.add(itemView)

            // Zero width with weight 1 splits the row's width left after spacers evenly among its
            // cells, so in a short last row each cell is wider: 5 items give three cells in the
            // first row and two half-width cells in the second.
            itemView.layoutParams =
                LayoutParams(0, DensityUtils.dpToPx(context, 110f), 1f)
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
     * The checkbox is checked only when the item's burn equals position; for example burn 2 with
     * position 2 checks it, and a null burn never does.
     */
    fun updateCheckBox(index: Int, checkBox: CheckBox, position: Int) {
        checkBox.background = getContext().getDrawable(R.drawable.bg_album_item_selector)
        checkBox.isChecked = (albumList[index].burn != null && albumList[index].burn == position)
    }

    fun setBurnLabel(view: View, imgRes: Int?, labelText: String?) {
        val flBurnTip: TextView = view.findViewById(R.id.flBurnTip)!!
        // A null or empty label hides the tip; any other label needs a non-null imgRes, which the
        // assertion enforces.
        if (TextUtils.isEmpty(labelText)) {
            flBurnTip.visibility = GONE
        } else {
            flBurnTip.visibility = VISIBLE
            flBurnTip.text = labelText
            val drawable = context.getDrawable(imgRes!!)
            if (drawable != null) {
                // setCompoundDrawables draws by the drawable's bounds, so they are set to its
                // intrinsic size first.
                drawable.setBounds(
                    0, 0,
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight
                )
            }
            flBurnTip.setCompoundDrawables(drawable, null, null, null)
            // Leaves a 3dp gap between the icon and the label text.
            flBurnTip.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 3f))
        }
    }
}
