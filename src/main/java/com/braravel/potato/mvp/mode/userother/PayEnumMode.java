/*
 * Pairs each constant with a fixed key and a fixed value integer, which are read back through
 * final getters.
 */
package com.braravel.potato.mvp.mode.userother;

public enum PayEnumMode {
    /**
     * Keys are not unique: CHAT and CHATVIP hold the same pair (1, 2), and LOOKACCOUNT and
     * REDPHOTP share key 3, so a lookup by key alone cannot pick a single constant.
     */
    CHAT(1, 2),
    ADDFRIEND(2, 2),
    LOOKACCOUNT(3, 2),
    REDPHOTP(3, 1),
    AUTHISSUE(4, 4),
    NONO(-1, -1),
    CHATVIP(1, 2);

    private final int key;
    private final int value;

    private PayEnumMode(int key, int value) {
        this.key = key;
        this.value = value;
    }

    public final int getKey() {
        return this.key;
    }

    public final int getValue() {
        return this.value;
    }
}
