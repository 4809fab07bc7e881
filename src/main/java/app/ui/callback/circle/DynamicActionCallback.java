/*
 * Reports an int action together with edited text and a boxed media type.
 */
package app.ui.callback.circle;

/**
 * description：圈子动态回调
 */
public interface DynamicActionCallback {

    void onDynamicAction(int action, String editContent, Integer mediaType);
}
