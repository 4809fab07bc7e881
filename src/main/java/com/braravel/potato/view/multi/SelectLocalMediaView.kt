/*
 * Shows picked media as a grid of square thumbnails, each with a delete button, followed by an add
 * tile that opens the picker while more items can be chosen. setData rebuilds everything from
 * scratch: it clears all child views, asks getLayout for the current row for each tile, and sizes
 * every tile through setDataSize. getLayout starts a new row, with a spacer above it, once the
 * current row is full. Tile size depends on contentWidth, so setData sets contentWidth before any
 * tile is sized.
 */
package com.braravel.potato.view.multi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import app.helper.ChatHelper
import app.ui.callback.ReloadCallback
import app.view.media.OpenPickerClickListener
import app.view.media.RemoveMediaClickListener
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import app.util2.AppUtils
import com.braravel.potato.R
import app.photo.PictureHelper

class SelectLocalMediaView(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {

    /**
     * The starting value is replaced in init by the styled attribute, which falls back to 3 when
     * the attribute is not set.
     */
    var maxSize = 4
    var upFileListener: ReloadCallback? = null
    val data = ArrayList<LocalMedia>()
    var rowSize: Int = 3
    /**
     * Gap in pixels, used both between tiles in a row and as the height of the spacer between
     * rows.
     */
    var rowWidth: Int = 10
    private var contentWidth: Int = 0

    init {
        orientation = VERTICAL
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.SelectLocalMediaView)
        maxSize = typedArray.getInteger(0, 3)
        typedArray.recycle()
        setData(null)
    }

    /**
     * Returns the row for the next tile and adds that tile's leading gap, so each call must be
     * followed by adding exactly one tile or the fullness count drifts. A row holds rowSize tiles
     * plus rowSize - 1 gaps, so with rowSize 3 it is full at 5 children. The spacer is added
     * before the new row, which keeps the last child a LinearLayout for the cast above.
     */
    private fun getLayout(): LinearLayout {
        var layout = if (childCount <= 0) {
            val linearLayout = LinearLayout(context)
            addView(linearLayout)
            linearLayout
        } else {
            getChildAt(childCount - 1) as LinearLayout
        }
        if (layout.childCount >= rowSize * 2 - 1) {// 当前行已放满（含间隔）
            val space = Space(context)
            space.layoutParams =
                LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, rowWidth)
            addView(space)
            layout = LinearLayout(context)
            addView(layout)
        }
        if (layout.childCount > 0) {
            val space = Space(context)
            space.layoutParams =
                LayoutParams(rowWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            layout.addView(space)
        }
        layout.layoutParams =
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return layout
    }

    fun setData(list: MutableList<LocalMedia>?) {
        var hasVideo = false
        removeAllViews()
        // Width comes from the whole screen minus this view's own padding, not from the view's
        // measured size.
        contentWidth = context.resources.displayMetrics.widthPixels - paddingLeft - paddingRight
        data.clear()
        if (list != null) {
            for (i in list.indices) {
                val media = list[i]
                val layout = getLayout()
                val dataView = LayoutInflater.from(context).inflate(
                        R.layout.select_media_item, null
                )
                val cordImageView: ImageView = dataView.findViewById(R.id.image)!!
                val delBtn: ImageView = dataView.findViewById(R.id.delBtn)!!
                val selectBtn: ImageView = dataView.findViewById(R.id.up_img_more)!!
                delBtn.setVisibility(View.VISIBLE)
                selectBtn.setVisibility(View.GONE)
                // The delete handler is given the item's position in the list passed to this call.
                AppUtils.setSafeClickListener(delBtn, RemoveMediaClickListener(this , i))
                setDataSize(dataView)
                val uri = PictureHelper.pathOf(media)
                ChatHelper.loadRoundedAvatarSafe(uri, 8, cordImageView)
                layout.addView(dataView)
                // Once a video is found the flag stays true for the rest of the loop.
                if (!hasVideo) {
                    hasVideo = PictureMimeType.isHasVideo(media.mimeType)
                }
            }
            data.addAll(list)
        }
        // 含视频时最多只能选一个
        val limit = if (hasVideo) 1 else maxSize
        // Example: maxSize 3 with two images gives limit 3, so the add tile appears. A single
        // video gives limit 1 with data.size 1, so it does not. With null or empty input the add
        // tile is the only tile.
        if (data.size < limit) {
            val layout = getLayout()
            val dataView = LayoutInflater.from(context).inflate(
                    R.layout.select_media_item, null
            )
            val cordImageView = dataView.findViewById<ImageView>(R.id.image)!!
            val delBtn = dataView.findViewById<ImageView>(R.id.delBtn)!!
            val imageView = dataView.findViewById<ImageView>(R.id.up_img_more)!!
            cordImageView.visibility = View.GONE
            delBtn.visibility = View.GONE
            imageView.visibility = View.VISIBLE
            AppUtils.setSafeClickListener(imageView, OpenPickerClickListener(this))
            setDataSize(dataView)
            layout.addView(dataView)
        }
    }

    private fun setDataSize(dateView: View) {
        // Example: contentWidth 1080, rowSize 3 and rowWidth 10 give (1080 - 20) / 3 = 353 pixels
        // per side, with integer division dropping the remainder.
        val size = (contentWidth - (rowSize - 1) * rowWidth) / rowSize
        dateView.layoutParams =
            LayoutParams(size, size)
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
