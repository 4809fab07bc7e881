/*
 * Drives a BounceZoomScrollView's zoom from an animator's progress, moving it linearly from
 * zoomMax down to 0.
 */
package app.ui.zoom;

import android.animation.ValueAnimator;

import com.braravel.potato.view.BounceZoomScrollView;

/**
 * Animator event handler for zooming
 */
public class ZoomAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BounceZoomScrollView view;
    public final float zoomMax;

    public ZoomAnimatorListener(BounceZoomScrollView view, float zoomMax) {
        this.view = view;
        this.zoomMax = zoomMax;
    }

    /**
     * @see android.animation.ValueAnimator.AnimatorUpdateListener#onAnimationUpdate
     * (android.animation.ValueAnimator)
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is cast to float, so the animator must produce float values. For
        // example, with zoomMax 200 and value 0.25, the zoom becomes 200 - 50 = 150.
        final float value = (float) animation.getAnimatedValue();
        view.setZoom(zoomMax - value * zoomMax);
    }
}
