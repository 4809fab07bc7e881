/*
 * Reports a new width and height as two ints, w then h.
 */
package app.ui.callback;

/**
 * description：尺寸改变回调
 */
public interface SizeCallback {

    void onSizeChanged(int w, int h);
}
