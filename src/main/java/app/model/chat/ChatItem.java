package app.model.chat;

/**
 * An entry of the chat's more panel: the action it stands for, its icon drawable and its label.
 */
public class ChatItem {
    public int action;
    public int iconRes;
    public String label;

    public ChatItem(int action, int iconRes, String label) {
        this.action = action;
        this.iconRes = iconRes;
        this.label = label;
    }
}
