/*
 * Carries a type, a numeric id and a list position as an immutable value. equals compares all
 * three fields, and hashCode combines the same three, so equal instances behave as one key in
 * hash-based collections.
 */
package app.model.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BurnMode {

    public final int type;
    public final long id;
    public final int position;

    public BurnMode(int type, long id, int position) {
        this.type = type;
        this.id = id;
        this.position = position;
    }

    @NotNull
    public String toString() {
        return "BurnMode(type=" + this.type + ", id=" + this.id + ", position=" + this.position + ')';
    }

    public int hashCode() {
        // For example, type 1, id 2 and position 3 give (1*31+2)*31+3 = 1026, because the long 2
        // hashes to 2.
        return (this.type * 31 + Long.hashCode(this.id)) * 31
                + Integer.hashCode(this.position);
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof BurnMode) {
                BurnMode mode = (BurnMode)other;
                if (this.type == mode.type && this.id == mode.id && this.position == mode.position) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
