/*
 * Declares a class whose constructor accepts an id and a time.
 */
package app.model.chat;

public class RecentPair {

    public RecentPair(Long id, Long time) {
    }
}
