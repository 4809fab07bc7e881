/*
 * Two no-argument methods signal a start and a stop.
 */
package app.ui.callback.circle;

/**
 * description：状态回调
 */
public interface CircleStateCallback {

    void onCircleStart();

    void onCircleStop();
}
