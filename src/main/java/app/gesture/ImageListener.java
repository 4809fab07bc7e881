/*
 * Callback that receives an image view when it is ready.
 */
package app.gesture;

import android.widget.ImageView;

public interface ImageListener {

    void onImageReady(ImageView view);
}
