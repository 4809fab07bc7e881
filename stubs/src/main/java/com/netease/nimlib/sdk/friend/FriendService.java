package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.NIMClient;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for NIM's FriendService (the NetEase NIM SDK is not served). Friends and blacklists are
 * kept in memory as pairs of accounts; the app's server makes and breaks them, so the stand-in
 * server (or a test) sets them through setFriend and setInBlackList.
 */
public class FriendService {
    private static final Set<String> FRIENDS = new HashSet<>();
    private static final Set<String> BLACKLIST = new HashSet<>();

    public boolean isMyFriend(String account) {
        synchronized (FRIENDS) {
            return FRIENDS.contains(NIMClient.getCurrentAccount() + "\n" + account);
        }
    }

    public boolean isInBlackList(String account) {
        synchronized (BLACKLIST) {
            return BLACKLIST.contains(NIMClient.getCurrentAccount() + "\n" + account);
        }
    }

    /** Friendship goes both ways. */
    public static void setFriend(String account, String other, boolean friend) {
        synchronized (FRIENDS) {
            if (friend) {
                FRIENDS.add(account + "\n" + other);
                FRIENDS.add(other + "\n" + account);
            } else {
                FRIENDS.remove(account + "\n" + other);
                FRIENDS.remove(other + "\n" + account);
            }
        }
    }

    /** A blacklist is the owner's alone. */
    public static void setInBlackList(String owner, String account, boolean black) {
        synchronized (BLACKLIST) {
            if (black) {
                BLACKLIST.add(owner + "\n" + account);
            } else {
                BLACKLIST.remove(owner + "\n" + account);
            }
        }
    }
}
