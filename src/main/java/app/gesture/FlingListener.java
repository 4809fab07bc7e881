/*
 * Callback for a fling between two motion events, with per-axis velocities.
 */
package app.gesture;

import android.view.MotionEvent;

public interface FlingListener {

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
