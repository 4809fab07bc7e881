/*
 * Turns raw touch events into pans and flings of an image. It follows one pointer, starts a drag
 * once that pointer moves past the touch slop, and then translates the controller's matrix on each
 * move. On up, it turns the tracked velocity into a scroller fling bounded by the image's display
 * rect. It also owns a ScaleGestureDetector whose scale callback forwards finite scale factors.
 * The listener field is cast to ImageZoomController wherever it is used, so it must be that type.
 * The velocity tracker exists only between a down and the following up or cancel.
 */
package app.gesture;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public class TouchGestureDetector {

    /**
     * In pixels per second, from ViewConfiguration; on up it is compared with the larger of the
     * two axis velocities.
     */
    public final float minFlingVelocity;

    public final ScaleGestureDetector scaleDetector;
    /**
     * Distance a pointer must travel from the down position before moves count as a drag.
     */
    public final float touchSlop;
    /**
     * lastX and lastY change only while dragging, so before a drag starts, dx and dy measure the
     * distance from the down point.
     */
    public float lastX;
    public float lastY;
    public boolean dragging;
    public VelocityTracker velocityTracker;

    public ScaleListener listener;

    /**
     * Id of the pointer being followed; it is reset to INVALID_POINTER_ID on up and cancel.
     */
    public int pointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Index of pointerId within the previous event; it is recomputed at the end of each
     * onTouchEvent and read by getFocusX and getFocusY on the next one.
     */
    public int pointerIndex = 0;
    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    public TouchGestureDetector(Context context, ScaleListener listener) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();

        this.listener = listener;
        ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();

                // A NaN or infinite factor is not forwarded; returning false tells
                // ScaleGestureDetector the event was not handled, so it keeps accumulating from
                // its previous span.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
                    return false;
                ((ImageZoomController) TouchGestureDetector.this.listener).onScale(scaleFactor, detector.getFocusX(),
                        detector.getFocusY());
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true lets the detector go on and deliver onScale calls for this
                // gesture.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {}
        };
        this.scaleDetector = new ScaleGestureDetector(context, mScaleListener);
    }

    public final boolean onTouchEvent(MotionEvent ev) {
        // Masking strips the pointer index bits, so ACTION_POINTER_UP matches regardless of which
        // finger lifted.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                pointerId = ev.getPointerId(0);

                // A fresh tracker is taken on every down and recycled on up or cancel.
                velocityTracker = VelocityTracker.obtain();
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                }

                // Remember where we started (for dragging)
                lastX = getFocusX(ev);
                // The index used here still comes from the previous event; if it is invalid,
                // getFocusY falls back to the primary pointer.
                lastY = getFocusY(ev);

                // Init the dragging flag
                dragging = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = getFocusX(ev);
                float y = getFocusY(ev);
                float dx = x - lastX;
                float dy = y - lastY;

                // Once set, dragging stays true until the next down. For example, with touchSlop
                // 8, dx 6 and dy 6 give sqrt(72) ≈ 8.49, so the drag starts on this same event and
                // the whole offset is applied.
                if (!dragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    dragging = Math.sqrt(dx * dx + dy * dy) >= this.touchSlop;
                }

                if (dragging) {
                    ImageZoomController listener1 = ((ImageZoomController) listener);
                    // Panning is skipped while a scale is in progress; the offset is still
                    // consumed because lastX and lastY are updated below.
                    if (!listener1.gestureDetector.isScaling()) {
                        listener1.matrix.postTranslate(dx, dy);
                        listener1.applyMatrix();
                        // Let the parent take over the touch when the image
                        // is panned against the edge in the drag direction
                        ViewParent parent = listener1.imageView.getParent();
                        // The parent is kept from intercepting when edge hand-off is off, a scale
                        // is running, or interception is blocked. Otherwise it is released only
                        // for scrollEdge 2, for scrollEdge 0 with a drag of at least +1 px, or for
                        // scrollEdge 1 with a drag of at most -1 px. In any other case the
                        // parent's state is left unchanged.
                        if (!listener1.allowParentInterceptOnEdge || listener1.gestureDetector.isScaling() || listener1.blockParentIntercept) {
                            if (parent != null) {
                                parent.requestDisallowInterceptTouchEvent(true);
                            }
                        } else if ((listener1.scrollEdge == 2 || (listener1.scrollEdge == 0
                                && dx >= 1) || (listener1.scrollEdge == 1 && dx <= -1)) && parent != null) {
                            parent.requestDisallowInterceptTouchEvent(false);
                        }
                    }

                    lastX = x;
                    lastY = y;

                    if (velocityTracker != null)
                        velocityTracker.addMovement(ev);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Cancel drops the pointer and tracker without flinging.
                pointerId = MotionEvent.INVALID_POINTER_ID;
                // Recycle Velocity Tracker
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                pointerId = MotionEvent.INVALID_POINTER_ID;
                // A fling needs both an active drag and a live tracker; a tap never flings.
                if (dragging) {
                    if (velocityTracker != null) {
                        lastX = getFocusX(ev);
                        lastY = getFocusY(ev);
                        // Compute velocity in pixels per second
                        velocityTracker.addMovement(ev);
                        // Units of 1000 make the velocities pixels per second.
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();

                        // If the velocity is greater than minVelocity, perform a fling
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {

                            ImageZoomController listener1 = ((ImageZoomController) listener);
                            // Each fling replaces the controller's runnable with a new one.
                            listener1.flingRunnable = listener1.new FlingRunnable(listener1.imageView.getContext());

                            int viewWidth = listener1.getImageViewWidth(listener1.imageView);
                            int viewHeight = listener1.getImageViewHeight(listener1.imageView);
                            RectF rect = listener1.getDisplayRect();
                            if (rect != null) {
                                // The scroll offset is the negated display left. With a view 1000
                                // wide and a rect at left -200 and width 1500, startX is 200 and
                                // the range is 0..500. If the image fits the view, the range
                                // collapses to startX.
                                int startX = Math.round(-rect.left);
                                int minX, maxX, minY, maxY;

                                if (viewWidth < rect.width()) {
                                    minX = 0;
                                    maxX = Math.round(rect.width() - viewWidth);
                                } else {
                                    minX = maxX = startX;
                                }

                                int startY = Math.round(-rect.top);
                                if (viewHeight < rect.height()) {
                                    minY = 0;
                                    maxY = Math.round(rect.height() - viewHeight);
                                } else {
                                    minY = maxY = startY;
                                }

                                listener1.flingRunnable.currentX = startX;
                                listener1.flingRunnable.currentY = startY;

                                // If we actually can move, fling the scroller
                                if (startX != maxX || startY != maxY) {
                                    listener1.flingRunnable.scroller.fling(startX, startY, (int) -vX, (int) -vY,
                                            minX, maxX, minY, maxY, 0, 0);
                                }
                            }

                            // The runnable is posted even when the rect is null or no fling was
                            // started.
                            listener1.imageView.post(listener1.flingRunnable);
                        }
                    }
                }

                // Recycle Velocity Tracker
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // Index of the finger that lifted, taken from the action's pointer index bits.
                int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int pointerId = ev.getPointerId(pointerIndex);
                // Only a lift of the tracked finger moves tracking; a POINTER_UP has at least two
                // pointers, so index 1 or 0 still exists.
                if (pointerId == this.pointerId) {
                    // 重新寻找一个作为pointer
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    this.pointerId = ev.getPointerId(newPointerIndex);
                    /* 当手指弹起时, 记录新的pointer坐标防止跳动 */
                    lastX = ev.getX(newPointerIndex);
                    lastY = ev.getY(newPointerIndex);
                }
                break;
            }
        }

        // An invalid id looks up id 0; if the id is absent, findPointerIndex gives -1 and the
        // focus getters fall back to getX and getY.
        this.pointerIndex = ev.findPointerIndex(pointerId != -1 ? pointerId : 0);
        // Every event is reported as consumed.
        return true;
    }

    /**
     * Any exception from an out-of-range index is caught and the primary pointer's coordinate is
     * returned instead.
     */
    public final float getFocusX(MotionEvent ev) {
        try {
            return ev.getX(pointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    public final float getFocusY(MotionEvent ev) {
        try {
            return ev.getY(pointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }
}
