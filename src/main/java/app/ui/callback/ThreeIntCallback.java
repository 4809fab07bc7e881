/*
 * Reports three ints at once: a value, an index and a position.
 */
package app.ui.callback;

/**
 * description：项目三参数回调
 */
public interface ThreeIntCallback {

    void onIndicesChanged(int value, int index, int position);
}
