/*
 * Describes one team member by account, avatar, nickname within the team and name, all held as
 * non-null strings in a value object. equals matches only when all four strings are equal, and
 * hashCode folds the same four fields in the same order, so equal members always hash alike.
 */
package app.model.chat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class TeamMemberItem {
    @NotNull
    public String account;
    @NotNull
    public String avatar;
    @NotNull
    public String teamNick;
    @NotNull
    public String name;

    public TeamMemberItem(@NotNull String account, @NotNull String avatar, @NotNull String teamNick, @NotNull String name) {
        this.account = account;
        this.avatar = avatar;
        this.teamNick = teamNick;
        this.name = name;
    }

    @NotNull
    public String toString() {
        return "TeamMemberMode(account=" + this.account + ", avatar=" + this.avatar + ", teamNick=" + this.teamNick + ", name=" + this.name + ')';
    }

    public int hashCode() {
        // Folds left to right as ((account*31+avatar)*31+teamNick)*31+name over the string hashes;
        // int overflow simply wraps around. Any null field makes this throw.
        int result = this.account.hashCode();
        result = result * 31 + this.avatar.hashCode();
        result = result * 31 + this.teamNick.hashCode();
        result = result * 31 + this.name.hashCode();
        return result;
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof TeamMemberItem) {
                TeamMemberItem member = (TeamMemberItem)other;
                if (Intrinsics.areEqual(this.account, member.account) && Intrinsics.areEqual(this.avatar, member.avatar) && Intrinsics.areEqual(this.teamNick, member.teamNick) && Intrinsics.areEqual(this.name, member.name)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
