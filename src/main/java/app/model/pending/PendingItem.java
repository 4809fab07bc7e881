/*
 * Holds a time value and whether the item is selected.
 */
package app.model.pending;

public class PendingItem {
    public Long time;
    public boolean selected;

    public PendingItem(Long time, boolean selected) {
        this.time = time;
        this.selected = selected;
    }
}
