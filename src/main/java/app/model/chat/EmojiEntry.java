/*
 * Pairs an emoji's text with the asset path of its image, as a value object. Two entries are equal
 * only when both strings match, and hashCode mixes the same two hashes so equal entries hash
 * alike.
 */
package app.model.chat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class EmojiEntry {
    @NotNull
    public String text;
    @NotNull
    public String assetPath;

    public EmojiEntry(@NotNull String text, @NotNull String assetPath) {
        this.text = text;
        this.assetPath = assetPath;
    }

    @NotNull
    public String toString() {
        return "EmojiEntryMode(text=" + this.text + ", assetPath=" + this.assetPath + ')';
    }

    public int hashCode() {
        // Hashes as text hash times 31 plus path hash; both fields must be non-null, or this
        // throws.
        return this.text.hashCode() * 31 + this.assetPath.hashCode();
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof EmojiEntry) {
                EmojiEntry entry = (EmojiEntry)other;
                if (Intrinsics.areEqual(this.text, entry.text) && Intrinsics.areEqual(this.assetPath, entry.assetPath)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
