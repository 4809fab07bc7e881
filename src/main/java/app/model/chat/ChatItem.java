package app.model.chat;

/**
 * Mutable grid cell holding a row, a column and a display label.
 */
public class ChatItem {
    public int row;
    public int column;
    public String label;

    public ChatItem(int row, int column, String label) {
        this.row = row;
        this.column = column;
        this.label = label;
    }
}
