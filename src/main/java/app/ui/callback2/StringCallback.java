/*
 * Receives one string result through its single onResult method.
 */
package app.ui.callback2;

public interface StringCallback {
    void onResult(String str);
}
