/*
 * Declares a single refresh method that implementers run when asked.
 */
package app.ui.chat.async;

public interface Refreshable {
    void refresh();
}
