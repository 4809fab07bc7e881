/*
 * Lists coin packages in a scrollable grid of three cells per row and tracks which one the user
 * taps. setData rebuilds the rows from the given list, placing each cell through getLayout after a
 * gap Space. It then fixes this view's own height so that at most three rows show before
 * scrolling. Each cell gets a CoinClickListener that clears the selection on every cell in
 * itemViews, marks the tapped cell, stores its bean in selectItem and reports it to listener.
 */
package com.braravel.potato.view.multi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.widget.NestedScrollView
import app.ui.binding.TextRowBinding
import app.ui.callback.payment.CoinListCallback
import app.util2.AppUtils
import com.braravel.potato.R
import com.braravel.potato.mvp.mode.user.coin.CoinListBean

class UnLockNotEnoughCoinView(context: Context, atr: AttributeSet) :
    NestedScrollView(context, atr) {
    private val container = LinearLayout(getContext()) // 用于容纳各排布局


    private val coinList = mutableListOf<CoinListBean>()
    var selectItem: CoinListBean? = null
    var listener: CoinListCallback? = null

    private val columnCount = 3          // 固定每行3个
    private val spacingDp = 10f
    private val itemHeightDp = 90f

    /**
     * Cells from the last setData, kept so that a click can clear the selected state on all of
     * them.
     */
    private val itemViews = mutableListOf<View>()

    init {

        // 初始化视图
        container.layoutParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        container.orientation = LinearLayout.VERTICAL
        addView(container)
    }

    /**
     * Returns the row for the next cell, starting a new row once the last one holds columnCount
     * cells and their gaps (5 children for 3 columns). Layout params are reapplied on every call:
     * a fixed row height of itemHeightDp and a top margin of spacingDp, both converted to pixels
     * with rounding.
     */
    private fun getLayout(): LinearLayout {
        val linearLayout = if (container.childCount <= 0) {
            val linearLayout = LinearLayout(context)
            container.addView(
                    linearLayout
            )
            linearLayout
        } else {
            val child = container.getChildAt(container.childCount - 1) as LinearLayout
            if (child.childCount >= columnCount * 2 - 1) {// 当前行已放满（含间隔）
                val newLinearLayout = LinearLayout(context)
                container.addView(
                        newLinearLayout
                )
                newLinearLayout
            } else {
                child
            }
        }
        val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (itemHeightDp * (context?.resources?.displayMetrics?.density ?: 0f) + 0.5f).toInt()
        )
        params.topMargin =
            (spacingDp * (context?.resources?.displayMetrics?.density ?: 0f) + 0.5f).toInt()
        linearLayout.layoutParams = params
        return linearLayout
    }

    /* ---------- 对外接口 ---------- */
    fun setData(list: MutableList<CoinListBean>?) {

        // A null list leaves the current cells and coinList unchanged. selectItem is never reset
        // here, so it survives a rebuild.
        if (list == null) return
        coinList.clear()
        coinList.addAll(list)

        container.removeAllViews(); itemViews.clear()

        // Example: at density 3 this is (10 * 3 + 0.5).toInt() = 30 pixels.
        val spacing =
            (spacingDp * (context?.resources?.displayMetrics?.density ?: 0f) + 0.5f).toInt()

        list.forEach { bean ->
            val itemView = LayoutInflater.from(context).inflate(R.layout.text_row, null)
            val binding = TextRowBinding.bind(itemView)
            binding.textRowSubtitle?.text = bean.name
            binding.textRowActionLabel?.text = "\u00A5${bean.money}"
            binding.textRowTitle?.text = "加送${bean.give}币"
            binding.textRowTitle.visibility = if (bean.give <= 0)View.GONE else View.VISIBLE
            itemViews.add(itemView)
            AppUtils.setSafeClickListener(itemView, CoinClickListener(bean))
            val layout = getLayout()
            if (layout.childCount > 0) {
                val space2 = Space(context)
                space2.layoutParams =
                    LinearLayout.LayoutParams(spacing, ViewGroup.LayoutParams.WRAP_CONTENT)
                layout.addView(space2)
            }
            // Example: with a 1080 pixel screen, no padding and a spacing of 30, each cell is
            // (1080 - 60) / 3 = 340 pixels wide.
            val cellWidth =
                (context.resources.displayMetrics.widthPixels - paddingLeft - paddingRight -
                        spacing * (columnCount - 1)) / columnCount
            itemView.layoutParams =
                LinearLayout.LayoutParams(cellWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            layout.addView(itemView)
        }
        /* 行间距 */
        if (container.childCount > 0) {
            val lastRow = container.getChildAt(container.childCount - 1)
            (lastRow.layoutParams as LinearLayout.LayoutParams).bottomMargin =
                (spacingDp * (context?.resources?.displayMetrics?.density ?: 0f) + 0.5f).toInt()
        }
        // Writes into this view's existing layout params, so they must already be set when setData
        // runs. The row count is capped at columnCount, and one extra spacing is added. Example at
        // density 3: five coins make 2 rows, giving 2 * 300 + 30 = 630 pixels. Seven or more coins
        // stop at 930 pixels and scroll.
        val pt = context?.resources?.displayMetrics?.density ?: 0f
        layoutParams.height = (if (container.childCount >= columnCount)
            columnCount else container.childCount) * ((spacingDp + itemHeightDp) * pt + 0.5f).toInt() +
            (spacingDp * pt + 0.5f).toInt()
    }

    inner class CoinClickListener(private val coin: CoinListBean) :
        View.OnClickListener {
        /**
         * Clears isSelected on every tracked cell before setting it on the tapped one, so only one
         * cell shows as selected.
         */
        override fun onClick(it: View?) {
            if (it == null) return

            itemViews.forEach {
                val binding = TextRowBinding.bind(it)
                binding.textRow.isSelected = false
            }
            val binding = TextRowBinding.bind(it)
            binding.textRow.isSelected = true
            selectItem = coin
            // Fires on every tap, including a repeat tap on the coin that is already selected.
            listener?.onCoinListLoaded(coin)
        }
    }

}
