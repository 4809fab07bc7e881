/*
 * Turns a touched view into a draggable overlay. On press it copies the view's drawing cache into
 * a QQMessageView added to the window and hides the source view, then follows the finger. On
 * release it either shows an explosion image at the release point or animates the overlay back.
 * Registered toggle listeners get true on press and false on release or cancel.
 */
package app.view.bubble

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.drawable.AnimationDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import app.view.bubble.OnFinishListener
import app.view.bubble.OnToggleListener
import com.braravel.potato.R

class DragTouchListener<T>(val sourceView: View, val context: Context) :
    View.OnTouchListener,
    OnFinishListener {

    var position = 0
    var dropListener: BindCallback<T>? = null

    /**
     * Entries may be null; each notify loop skips them through the safe call.
     */
    var listeners: ArrayList<OnToggleListener?> = ArrayList()

    val windowManager: WindowManager =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    val dragView = QQMessageView(context, null, 2)
    var originalParams: ViewGroup.LayoutParams? = null

    val container = FrameLayout(context)
    val imageView = ImageView(context)

    /**
     * The same params serve both dragView and container, so both cover the window with a
     * transparent format.
     */
    val windowParams = WindowManager.LayoutParams().apply {
        flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
        format = PixelFormat.TRANSPARENT
        systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
    var item: T? = null

    /**
     * Replaces the drag overlay with the explosion container, runs the bound callback, then
     * schedules RemoveViewTask.
     */
    fun dropAt(dropPoint: PointF?) {
        windowManager.removeView(dragView)
        // A null point falls back to 0. The width is halved as an integer, so width 101 gives an
        // offset of 50.
        imageView.x = (dropPoint?.x ?: 0.0f) - imageView.width / 2
        imageView.y = (dropPoint?.y ?: 0.0f) - imageView.height / 2

        windowManager.addView(container, windowParams)
        val drawable = imageView.drawable
        dropListener?.onItemBound(sourceView, item as T?, position)
        if (drawable is AnimationDrawable) {
            var totalDuration: Long = 0
            // Adds up every frame's length, so 3 frames of 40 ms give a 120 ms delay.
            for (i in 0 until drawable.numberOfFrames) {
                totalDuration += drawable.getDuration(i).toLong()
            }
            drawable.start()
            imageView.postDelayed(RemoveViewTask(this), totalDuration)
        }
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            // ACTION_DOWN. The source layout params saved here are restored by onFinished.
            0 -> {
                originalParams = sourceView.layoutParams
                sourceView.buildDrawingCache()
                dragView.setBitmap(sourceView.drawingCache)
                windowManager.addView(dragView, windowParams)
                val temp = IntArray(2)

                sourceView.getLocationOnScreen(temp)
                // For example, a 60x40 view at (100, 200) gives the center (130, 220).
                val centerX = temp[0] + sourceView.width / 2.0f
                val centerY = temp[1] + sourceView.height / 2.0f

                dragView.apply {
                    p2.set(centerX, centerY)
                    p3.set(centerX, centerY)
                    invalidate()
                }

                sourceView.visibility = View.INVISIBLE

                listeners.forEach { it?.onToggled(true) }
            }

            // ACTION_CANCEL and ACTION_UP are handled alike.
            3, 1 -> {
                if (dragView.fixCircleRadius < dragView.minCircleRadius) {
                    dropAt(dragView.p3)
                } else {
                    val anim = ObjectAnimator.ofFloat(1.0f, 0.0f).apply {
                        // maxDis is used directly as milliseconds.
                        duration = dragView.maxDis.toLong()
                        interpolator = OvershootInterpolator(3.0f)
                    }

                    // A copy is needed because PointAnimUpdater rewrites p3 on every frame.
                    val downPoint = PointF(dragView.p3.x, dragView.p3.y)

                    anim.addUpdateListener(PointAnimUpdater(dragView, downPoint))
                    anim.addListener(AnimatorEndListener(this))
                    anim.start()
                }
                listeners.forEach { it?.onToggled(false) }
            }

            // ACTION_MOVE writes the raw screen coordinates into p3.
            2 -> {
                dragView.p3.run {
                    x = event.rawX
                    y = event.rawY
                }
                dragView.invalidate()
            }
        }
        // Consuming every event, ACTION_DOWN included, keeps later events of the gesture coming
        // here.
        return true
    }

    /**
     * Expects dragView to still be attached to the window.
     */
    override fun onFinished() {
        windowManager.removeView(dragView)
        sourceView.layoutParams = originalParams
        sourceView.visibility = View.VISIBLE
    }

    init {
        // Width and height of -2 mean WRAP_CONTENT.
        container.addView(imageView, FrameLayout.LayoutParams(-2, -2).apply {
            imageView.setImageResource(R.drawable.interact_ic_bounty_gem_explosion)
        })
    }
}
