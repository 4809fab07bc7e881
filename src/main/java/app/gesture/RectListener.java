/*
 * Callback that receives a changed rectangle.
 */
package app.gesture;

import android.graphics.RectF;

public interface RectListener {

    void onRectChanged(RectF rect);
}
