/*
 * Holds one chat list entry as a view type and an arbitrary payload, shaped as a value class.
 * Equality and hashCode both use the type and the payload together, and getViewType returns the
 * type unchanged for ViewTypeItem consumers.
 */
package app.model.chat;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import app.adapter.ViewTypeItem;

import kotlin.jvm.internal.Intrinsics;

public final class ChatMessage  implements ViewTypeItem{

    public final int type;

    @NotNull
    public Object any;

    public ChatMessage(int type, @NotNull Object any) {
        this.type = type;
        this.any = any;
    }

    @NotNull
    public String toString() {
        return "ChatMessageMode(type=" + this.type + ", any=" + this.any + ')';
    }

    public int hashCode() {
        // Hashes as type*31 plus the payload hash, so type 2 with a payload hash of 5 gives 67.
        // The payload must be non-null here.
        return this.type * 31 + this.any.hashCode();
    }

    @Override
    public int getViewType() {
        return type;
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof ChatMessage) {
                ChatMessage message = (ChatMessage)other;
                if (this.type == message.type && Intrinsics.areEqual(this.any, message.any)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
