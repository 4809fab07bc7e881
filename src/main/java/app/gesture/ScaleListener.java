/*
 * Callback that receives a scale factor and its focus point.
 */
package app.gesture;

public interface ScaleListener {

    void onScale(float scaleFactor, float focusX, float focusY);
}
