package app.ui.chat;

import app.model.chat.ChatItem;

/**
 * Notified with the ChatItem, carrying action, icon and label, that changed.
 */
public interface ChatItemCallback {
    void onItemChanged(ChatItem chatItem);
}
