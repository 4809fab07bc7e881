/*
 * Moves the overlay's p3 toward p2 on each animator frame, interpolating from a fixed start point,
 * then redraws.
 */
package app.view.bubble

import android.animation.ValueAnimator
import android.graphics.PointF
import app.util.text.AppHelpers

class PointAnimUpdater(
    val overlay: QQMessageView,
    val startPoint: PointF
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // This listener is attached to an animator that runs from 1 to 0.
        val percent = animator.animatedValue as Float
        val target = overlay.p2
        overlay.p3.apply {
            x = AppHelpers.linearInterpolate(startPoint.x, target.x, percent, target.x)
            y = AppHelpers.linearInterpolate(startPoint.y, target.y, percent, target.y)
        }
        overlay.invalidate()
    }
}
