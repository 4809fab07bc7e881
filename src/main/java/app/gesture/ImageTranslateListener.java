/*
 * Callback that receives an image view and a translation dx, dy.
 */
package app.gesture;

import android.widget.ImageView;

public interface ImageTranslateListener {
    void onImageTranslate(ImageView view, float dx, float dy);
}
