/*
 * Offers two hooks: one for a reset and one for a selected EmojiEntry.
 */
package app.ui.chat;

import app.model.chat.EmojiEntry;

public interface ChatCallback {
    void onReset();

    void onEmojiSelected(EmojiEntry entry);
}
